/*
 * Tests lambda classes whose integer argument picks a behaviour. They run against a recording
 * Composer, a recording canvas and placeable items. ContentLambda restarts a text field call,
 * DrawBehindLambda draws or collects a text layout, and LayoutLambda places items or runs steps.
 * The remaining lambdas return fixed or converted values.
 */
package app.compose

import G.i_2
import I0.g_2
import Re.e_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import d0.d_2
import o0.w_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import runtime.Composer
import w0.q_2

class ComposeLambdasTest {
    @Test
    fun textFieldRestartRecallsItWithBitZeroSet() {
        val composer = Composer()
        val value = object : W.j_2 {}
        // The last argument, 0x10, is the changed mask. The restarted call forwards every argument
        // with bit 0 set, giving 0x11.
        ContentLambda("Name", value, w0.s_2(), ValueLambda.noop, 3, true, 2, 0x10).invoke(composer, 1)
        // The composer records each call as one list: the target name first, then its arguments.
        val call = composer.calls.single()
        assertEquals(listOf("f_2.a", "Name", value), call.take(3))
        assertEquals(listOf(3, true, 2, 0x11), call.drop(5))
    }

    /** A 100 x 50 layout whose paragraphs are [width] wide. */
    private fun layout(width: Float, overflowMode: Int) = q_2(
        q_2.Input(q_2.Layer(q_2.Span({ "brush" }, "filter", "blend")), overflowMode),
        q_2.Paragraphs(width, false, 40f),
        (100L shl 32) or 50L,
    )

    /**
     * Runs the draw-behind lambda in mode 2 over a recording canvas and returns the operations it
     * recorded.
     */
    private fun draw(result: q_2?): List<List<Any?>> {
        val canvas = d_2.Canvas()
        DrawBehindLambda(i_2(i_2.Holder(result, ParcelableSnapshotMutableState(Unit))), 2).invoke(d_2(canvas))
        return canvas.ops
    }

    @Test
    fun drawBehindClipsOnlyOverflowingTextWithClipMode() {
        // The paint operation carries the span's brush, filter and blend.
        val paint = listOf("paint", "brush", "filter", "blend")
        // Paragraphs 120 wide overflow the 100 x 50 layout, so with overflow mode 1 the paint is
        // wrapped in save, clip to (0, 0, 100, 50) and restore.
        assertEquals(
            listOf(listOf("save"), listOf("clip", 0f, 0f, 100f, 50f, 1), paint, listOf("restore")),
            draw(layout(120f, 1)),
        )
        // The unclipped cases are: 80-wide paragraphs fit, overflow mode 3 never clips, and a null
        // layout draws nothing.
        assertEquals(listOf(paint), draw(layout(80f, 1)))
        assertEquals(listOf(paint), draw(layout(120f, 3)))
        assertEquals(emptyList<Any>(), draw(null))

        val painters = ArrayList<Any?>()
        val result = layout(80f, 1)
        // Mode 1 adds the layout result to the given list and returns true; with no result it adds
        // nothing and returns false.
        assertEquals(true, DrawBehindLambda(i_2(i_2.Holder(result, null)), 1).invoke(painters))
        assertEquals(listOf(result), painters)
        assertEquals(false, DrawBehindLambda(i_2(i_2.Holder(null, null)), 1).invoke(painters))
    }

    @Test
    fun placementBlockPlacesEachItem() {
        val first = w_2()
        val second = w_2()
        // Each packed long holds x in its high 32 bits and y in its low 32 bits: (3 shl 32) or 4
        // places at (3, 4), and 7 shl 32 at (7, 0).
        LayoutLambda(arrayListOf(Pair(first, g_2((3L shl 32) or 4L)), Pair(second, g_2(7L shl 32))), 0).invoke(o0.v_2())
        assertEquals(listOf(3, 4), listOf(first.x, first.y))
        assertEquals(listOf(7, 0), listOf(second.x, second.y))

        val seen = ArrayList<String>()
        val scope = o0.v_2()
        val steps = arrayListOf<Any?>(
            object : e_2<Any?, Any?> { override fun invoke(p1: Any?) = seen.add("a") },
            object : e_2<Any?, Any?> { override fun invoke(p1: Any?) = seen.add("b") },
        )
        // Mode 1 invokes each step in list order with the scope.
        LayoutLambda(steps, 1).invoke(scope)
        assertEquals(listOf("a", "b"), seen)

        val third = w_2()
        // Mode 2 places each item in the list.
        LayoutLambda(arrayListOf(third), 2).invoke(scope)
        assertTrue(third.placed)
    }

    @Test
    fun valueLambdas() {
        assertEquals("provided", ProviderLambda({ "provided" }, 0).invoke())
        // 3.7 becomes 3L, so the fraction is dropped.
        assertEquals(3L, ValueLambda.identity.invoke(3.7))
        assertEquals(0L, ZeroLongLambda(0).invoke())
        assertNull(SaverLambda(2).invoke(T.a_2(), 5))
        // The noop lambda throws when given something that is not a layout.
        assertFalse(runCatching { ValueLambda.noop.invoke("not a layout") }.isSuccess)
    }
}
