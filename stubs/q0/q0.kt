// Stand-in for Compose UI node internals: a value provider, with the lazy map factory j of layout nodes.
package q0

fun interface d_2 {
    fun invoke(): Any?

    companion object {
        @JvmField val j: () -> MutableMap<r_2, Int> = { HashMap() }
    }
}
