// Stand-in for an obfuscated UI-library class used in two roles: a Compose draw node whose block b draws on a
// draw scope, and a state object with a flag (c) and its change callback (e).
package f0

class D_2() {
    lateinit var b: Block
    @JvmField var c = false
    @JvmField var e: Any? = null

    constructor(b: Block) : this() {
        this.b = b
    }

    fun interface Block {
        fun a(scope: d0.d_2)
    }
}
