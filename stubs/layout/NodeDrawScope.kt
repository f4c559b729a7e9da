// Stand-in for Compose's ContentDrawScope as a node draws: its canvas scope (size, draw context) and density.
package layout

import graphics.DrawCanvas

class NodeDrawScope(@JvmField val canvasScope: CanvasScope, private val density: Float) {
    fun toPx(dp: Float): Float = dp * density

    class CanvasScope(private val size: Long, @JvmField val drawContext: DrawContext) {
        fun size(): Long = size
    }

    /** K/M get and set the size, I is the canvas, c its holder. */
    class DrawContext(private val canvas: DrawCanvas, @JvmField val c: Any?) {
        private var size = 0L

        fun K(): Long = size

        fun M(size: Long) {
            this.size = size
        }

        fun I(): DrawCanvas = canvas
    }
}
