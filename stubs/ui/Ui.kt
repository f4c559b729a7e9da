// Stand-in for Compose UI: Modifier, the empty modifier and alignment.
package ui

interface Modifier

object EmptyModifier : Modifier {
    @JvmField val INSTANCE: Modifier = this
}

enum class Alignment {
    TOP_START;
    companion object {
        @JvmField val DEFAULT = TOP_START
    }
}
