// Stand-in for Compose UI node internals: a value provider and an owner receiving layout changes.
package q0

fun interface d_2 {
    fun invoke(): Any?
}

class r_2 {
    val changes = ArrayList<I0.b_2>()
    fun B(change: I0.b_2) {
        changes.add(change)
    }
}
