// Stand-in for Compose text internals: text style and text layout result (layout input, multi-paragraph, size).
package w0

import d0.d_2

class s_2

/** Layout result: input [a], paragraphs [b], size [c] (width in the high 32 bits, height in the low 32). */
class q_2(@JvmField val a: Input, @JvmField val b: Paragraphs, @JvmField val c: Long) {
    /** [e] is the overflow mode, 1 clips. */
    class Input(@JvmField val b: Layer, @JvmField val e: Int)
    class Layer(@JvmField val a: Span)
    class Span(@JvmField val a: Foreground, @JvmField val n: Any?, @JvmField val m: Any?)
    fun interface Foreground {
        fun a(): Any?
    }

    /** Width [d], whether lines were cut [c], height [e]; [a] paints them on a canvas. */
    class Paragraphs(@JvmField val d: Float, @JvmField val c: Boolean, @JvmField val e: Float) {
        fun a(canvas: d_2.Canvas, transform: Any?, colorFilter: Any?, blendMode: Any?) {
            canvas.ops.add(listOf("paint", transform, colorFilter, blendMode))
        }
    }
}
