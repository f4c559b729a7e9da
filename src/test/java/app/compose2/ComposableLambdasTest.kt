/*
 * Tests composable lambda classes against a recording Composer. The shared `content` records each
 * argument list together with its changed mask. Restart lambdas are checked by the arguments and
 * mask they replay. The transition wrappers are checked by whether, and with what, they compose
 * `content`. The fade box is checked by the alpha its layer block sets and by being skipped on an
 * unchanged recomposition.
 */
package app.compose2

import animation.FiniteAnimationSpec
import animation.Transition
import core.ValueHolder
import graphics.LayerModifier
import graphics.LayerScope
import node.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import runtime.Composer
import transitions.ContentKey
import transitions.EnterTransition
import transitions.ExitTransition
import ui.EmptyModifier
import java.util.concurrent.atomic.AtomicReference

class ComposableLambdasTest {
    private val calls = ArrayList<Pair<List<Any?>, Int>>()
    /**
     * `calls` is drained with `removeAt(0)` after each check, so each assertion sees only the call
     * just made.
     */
    private val content = ComposableContent { args, _, changed -> calls.add(args to changed) }

    @Test
    fun restartLambdasReplayTheirCallWithBitZeroSet() {
        val composer = Composer()
        // The last constructor argument is the changed mask; the replayed call sets bit 0, so 4
        // becomes 5, just as 2, 8, 16 and 6 below become 3, 9, 17 and 7.
        ComposableWrapperLambda(content, "m", true, "a", "b", 4).invoke(composer, 0)
        assertEquals(listOf("m", true, "a", "b") to 5, calls.removeAt(0))

        val click = { Unit }
        ComposableWrapperLambda(content, false, "m", click, null, 2).invoke(composer, 0)
        assertEquals(listOf(false, "m", click, null) to 3, calls.removeAt(0))

        val shape = ValueHolder("round")
        val range: (Any?) -> Any? = { it }
        ComposableParamsLambda(content, true, false, click, range, null, 5, shape, click, 8).invoke(composer, 0)
        assertEquals(listOf(true, false, click, range, null, 5, shape, click) to 9, calls.removeAt(0))

        val ref = AtomicReference("r")
        ComposableStateLambda(content, 0, 1, 2, ref, 4, 5, 6, 16).invoke(composer, 0)
        assertEquals(listOf(0, 1, 2, ref, 4, 5, 6) to 17, calls.removeAt(0))

        FloatAnimationContent(content, "v", "state", "spec", 6).invoke(composer, 0)
        assertEquals(listOf("v", "state", "spec") to 7, calls.removeAt(0))
    }

    @Test
    fun animatedVisibilityShowsVisibleContentAndCrossfadeShowsTheTarget() {
        val composer = Composer()
        val shown = Transition(false, true)
        // A transition from false to true composes the content with the transition itself and mask
        // 1; one from true to false composes nothing.
        ComposableWrapperLambda(shown, EmptyModifier.INSTANCE, EnterTransition(), ExitTransition(), content, 0, 2).invoke(composer, 0)
        assertEquals(listOf<Any?>(shown) to 1, calls.removeAt(0))
        ComposableWrapperLambda(Transition(true, false), EmptyModifier.INSTANCE, EnterTransition(), ExitTransition(), content, 0, 2)
            .invoke(composer, 0)
        assertTrue(calls.isEmpty())

        // The crossfade composes the content once, for the target value "b".
        ComposableWrapperLambda(Transition("a", "b"), EmptyModifier.INSTANCE, FiniteAnimationSpec(), ContentKey(), content, 0, 3)
            .invoke(composer, 0)
        assertEquals(listOf<Any?>("b") to 1, calls.removeAt(0))
    }

    /** Composes the fade box for [value] in a transition from "a" to "b"; gives the box's alpha. */
    private fun fadeAlpha(value: String, composer: Composer = Composer()): Float {
        // After composing, no group may be left open.
        FloatAnimationContent(Transition("a", "b"), 0x2000, FiniteAnimationSpec(), value, content).invoke(composer, 0)
        assertTrue(composer.groups.isEmpty())
        // The box is emitted as a single LayoutNode whose modifier is a layer. Running its block
        // on a fresh LayerScope gives the alpha it sets.
        val layer = (composer.nodes.single() as LayoutNode).modifier as LayerModifier
        return LayerScope().also { layer.block(it) }.alpha
    }

    @Test
    fun floatAnimationBoxFadesTheTargetInAndOthersOut() {
        // The target "b" is drawn fully opaque and passes "b" to the content with mask 16; the
        // other value "a" gets alpha 0.
        assertEquals(1f, fadeAlpha("b"), 0f)
        assertEquals(listOf<Any?>("b") to 16, calls.removeAt(0))
        assertEquals(0f, fadeAlpha("a"), 0f)

        // Once composed, an unchanged box is skipped when the composer can skip.
        val composer = Composer()
        fadeAlpha("b", composer)
        composer.recompose()
        calls.clear()
        // Changed mask 2, after a recompose, lets the composer skip the unchanged box, so
        // `content` is not called.
        FloatAnimationContent(Transition("a", "b"), 0, FiniteAnimationSpec(), "b", content).invoke(composer, 2)
        assertTrue(calls.isEmpty())
    }
}
