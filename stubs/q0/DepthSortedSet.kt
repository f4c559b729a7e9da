// Stand-in for Compose UI internals (obfuscated q0): a layout node (r_2), the depth comparator (B_2), the node set
// (N_2) and the lazy map factory (d_2.j).
package q0

/** A layout node at [depth]; q() tells whether it is attached. */
class r_2(val depth: Int, private val attached: Boolean) {
    fun q() = attached

    override fun toString() = "Node@$depth"
}

class d_2 {
    companion object {
        @JvmField val j: () -> MutableMap<r_2, Int> = { HashMap() }
    }
}

/** Kind 1 orders nodes by depth, then by identity. */
class B_2(val kind: Int) : Comparator<r_2> {
    override fun compare(a: r_2, b: r_2): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}

class N_2(comparator: Comparator<r_2>) : java.util.TreeSet<r_2>(comparator)
