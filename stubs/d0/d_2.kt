// Stand-in for Compose's draw scope, its draw context and canvas; the canvas records its operations.
package d0

class d_2(private val canvas: Canvas) {
    fun D(): Context = Context(canvas)

    class Context(private val canvas: Canvas) {
        fun I(): Canvas = canvas
    }

    class Canvas {
        val ops = ArrayList<List<Any?>>()
        fun f() {
            ops.add(listOf("save"))
        }
        fun b(left: Float, top: Float, right: Float, bottom: Float, op: Int) {
            ops.add(listOf("clip", left, top, right, bottom, op))
        }
        fun d() {
            ops.add(listOf("restore"))
        }
    }
}
