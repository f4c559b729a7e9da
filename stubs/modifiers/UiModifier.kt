// Stand-in for Compose UI's Modifier chain and Alignment, under renamed names.
package modifiers

class UiModifier(val elements: List<String>) {
    fun then(element: String) = UiModifier(elements + element)
}

object UiModifiers {
    @JvmField val DEFAULT = UiModifier(emptyList())
}

class Placement private constructor(val name: String) {
    companion object {
        @JvmField val DEFAULT = Placement("Center")
    }
}
