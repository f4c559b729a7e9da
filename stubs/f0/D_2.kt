// Stand-in for a Compose draw node whose block b draws on a draw scope.
package f0

class D_2(@JvmField val b: Block) {
    fun interface Block {
        fun a(scope: d0.d_2)
    }
}
