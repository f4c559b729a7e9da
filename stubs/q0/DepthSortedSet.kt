// Stand-in for Compose UI internals (obfuscated q0): the depth comparator (B_2) of layout nodes and the node set (N_2).
package q0

/** Kind 1 orders nodes by depth, then by identity. */
class B_2(val kind: Int) : Comparator<r_2> {
    override fun compare(a: r_2, b: r_2): Int {
        val byDepth = a.depth.compareTo(b.depth)
        return if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}

class N_2(comparator: Comparator<r_2>) : java.util.TreeSet<r_2>(comparator)
