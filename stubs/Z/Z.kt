// Stand-in for Compose focus and snapshot-observer internals: a focus node (parent d) and a read observer.
package Z

class h_2(@JvmField val d: h_2?) {
    var focused = false
}

class c_2(private val node: r0.n0_2, private val owner: r0.s_2) : () -> Unit {
    override fun invoke() {
        owner.observed.add(node)
    }
}
