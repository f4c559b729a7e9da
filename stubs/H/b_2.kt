// Stand-in for a Compose constant holder: [a] is the shared empty saver state.
package H

object b_2 {
    @JvmField val a = L.L_2()
}
