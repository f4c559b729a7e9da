/*
 * A single-argument lambda whose mode picks the job. Mode 0 only reads values and returns Unit.
 * Mode 1 adds the painter's q_2 to the given list and reports whether one existed. Any other mode
 * draws that q_2 onto the draw scope's canvas.
 */
package app.compose

import C3.r_2
import G.i_2
import Pf.l
import Re.e_2
import a0.b_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import d0.d_2
import kotlin.jvm.internal.Lambda
import o0.k
import w0.q_2

class DrawBehindLambda(val holder: i_2, val mode: Int) : Lambda<Any?>(1), e_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> {
                p1 as k
                val painter = holder.b
                val d = H.b_2.a
                Unit
            }
            1 -> {
                p1 as MutableList<Any?>
                val painter = holder.b
                // When d is null the list is left unchanged and the result is false.
                val d = painter.d as q_2?
                if (d != null) {
                    p1.add(d)
                    true
                } else false
            }
            else -> {
                p1 as d_2
                val wrapper = holder.b
                // Returns Unit without drawing when there is no q_2.
                val painter = (wrapper.d as q_2?) ?: return Unit
                (wrapper.e as ParcelableSnapshotMutableState<*>).value
                val canvas = p1.D().I()
                val size = painter.c
                // The size Long packs width in its high 32 bits and height in its low 32 bits, so
                // (3L shl 32) or 5 gives w = 3 and h = 5.
                val w = (size shr 32).toInt().toFloat()
                val h = (size and 0xFFFFFFFF).toInt().toFloat()
                val style = painter.b
                val painterWidth = style.d
                val layerInfo = painter.a
                val layer = layerInfo.b
                // clip only when the content overflows its bounds
                val needsClip = (w < painterWidth || style.c || h < style.e) && layerInfo.e == 1
                val rect = if (needsClip) r_2.b(b_2.b, l.e(w, h)) else null
                // canvas.f() and canvas.d() are paired around the drawing. Because d() runs in
                // finally, the pair is closed even if style.a throws.
                if (needsClip) {
                    canvas.f()
                    canvas.b(rect!!.a, rect.b, rect.c, rect.d, 1)
                }
                try {
                    val transform = layer.a.a.a()
                    val colorFilter = layer.a.n
                    val blendMode = layer.a.m
                    style.a(canvas, transform, colorFilter, blendMode)
                } finally {
                    if (needsClip) canvas.d()
                }
                Unit
            }
        }
    }

}
