// Stand-in for a Compose draw-scope consumer.
package e0

class c_2 {
    val drawn = ArrayList<d0.d_2>()
    fun f(scope: d0.d_2) {
        drawn.add(scope)
    }
}
