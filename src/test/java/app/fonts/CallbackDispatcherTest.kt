/*
 * Exercises CallbackDispatcher under Robolectric. Each case builds it from a target object and a
 * number, then invokes it with an argument. The tests cover font weight shifting and font
 * resolution, threshold-based detection reports, dialog link actions, click and show tracking,
 * work futures, recomposer shutdown and built lambdas. The helpers build detection jobs and lists
 * of checks, so each threshold case reads as a share of flagged time.
 */
package app.fonts

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.work.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y_2
import io.bidmachine.AdProcessCallback
import io.bidmachine.AdResponse
import io.bidmachine.AdResponseAdProcessCallback
import io.bidmachine.TrackEventType
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * The Robolectric application context supplies resources, records started activities and
     * provides the clipboard.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun fontWeightIsShiftedAndClamped() {
        assertEquals(FontWeight(1000), FontWeightAdjustmentInterceptor(300).intercept(FontWeight(800)))
        assertEquals(FontWeight(1), FontWeightAdjustmentInterceptor(-500).intercept(FontWeight(400)))
        // Inside the range the shift is plain addition: 400 + 100 = 500.
        assertEquals(FontWeight(500), FontWeightAdjustmentInterceptor(100).intercept(FontWeight(400)))
        // 0 and Int.MAX_VALUE (no adjustment set) leave the weight as it is.
        assertEquals(FontWeight(400), FontWeightAdjustmentInterceptor(0).intercept(FontWeight(400)))
        assertEquals(FontWeight(400), FontWeightAdjustmentInterceptor(Int.MAX_VALUE).intercept(FontWeight(400)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fontResolutionDropsTheFamilyAndAppliesTheWeightAdjustment() {
        // An adjustment of 100 turns the requested weight of 600 into the 700 expected below.
        context.resources.configuration.fontWeightAdjustment = 100
        val request = FontRequest(Typeface.MONOSPACE, FontWeight(600), 1, 0, "key")
        val typeface = CallbackDispatcher(FontResolver(context), 0).invoke(request) as Typeface
        // The expected typeface is built from DEFAULT rather than the requested MONOSPACE, which
        // shows that the family is dropped.
        assertSame(Typeface.create(Typeface.DEFAULT, 700, true), typeface)
    }

    /**
     * Builds a detection job from the given threshold, only-detected flag and stop rule; every
     * report reaches the listener that is passed in.
     */
    private fun detection(threshold: Double, onlyDetected: Boolean, stop: Nc.d0_2, listener: Ac.P_2.Listener) =
        Cc.d_2("ad", "creative", Cc.d_2.Params(threshold, onlyDetected, false, stop), Cc.d_2.Notifier(Ac.P_2(listener)), 0L)

    /**
     * The first check is built with true and the broken duration, the second with false and the
     * fine one. The share compared with the threshold is broken / (broken + fine), so 30 and 70
     * give 0.3.
     */
    private fun checks(broken: Long, fine: Long) =
        listOf(Nc.q_2(true, Nc.q_2.Breakdown(broken)), Nc.q_2(false, Nc.q_2.Breakdown(fine)))

    @Test
    fun brokenCreativeDetectionReportsAtTheThresholdAndStopsOnTheRule() {
        val results = ArrayList<Nc.t_2>()
        val job = detection(0.3, false, Nc.d0_2.ValidCreative) { results.add(it) }
        // 30 of 100 ms flagged equals the threshold: detected, reported once, and the job stops.
        CallbackDispatcher(job, 1).invoke(checks(30, 70))
        assertEquals(1, results.size)
        assertEquals(1.0, results[0].a, 0.0)
        assertEquals("ad", results[0].b)
        assertFalse(job.a())

        // Below the threshold with only-detected set: nothing reported, detection goes on.
        val quiet = detection(0.5, true, Nc.d0_2.ValidCreative) { results.add(it) }
        // Here 0.3 is below 0.5, so results still holds only the single report from the first job.
        CallbackDispatcher(quiet, 1).invoke(checks(30, 70))
        assertEquals(1, results.size)
        assertTrue(quiet.a())
        assertTrue(quiet.i.get())
    }

    @Test
    fun dialogActionOpensTheLinkOrCopiesIt() {
        val dialog = Qc.b_2(context)
        CallbackDispatcher(dialog, 8).invoke(Nc.W_2(1, "Open", "https://example.com/privacy"))
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back here.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/privacy", started.dataString)

        // The same dialog handles the copy action, and the copied text ends up as the first item
        // of the primary clip.
        CallbackDispatcher(dialog, 8).invoke(Nc.W_2(2, "Copy", "ad-id-42"))
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("ad-id-42", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun clickIsVerifiedAndShowIsTrackedOnce() {
        val ad = Uc.m_2()
        var clicked: Any? = null
        // The callback stores the argument it receives, so assertSame proves that the ad object
        // itself is passed through.
        CallbackDispatcher(ad, 21).invoke(object : AdProcessCallback {
            override fun processClickVerified(ad: Any?) {
                clicked = ad
            }
        })
        assertSame(ad, clicked)

        val callback = AdResponseAdProcessCallback()
        val response = AdResponse()
        // Invoking twice with the same response still leaves a single Show event, so a repeat is
        // not tracked again.
        CallbackDispatcher(callback, 22).invoke(response)
        CallbackDispatcher(callback, 22).invoke(response)
        assertEquals(listOf(TrackEventType.Show), response.finished)
    }

    @Test
    fun workFutureFollowsItsJob() {
        val cancelled = Job()
        val future = l(cancelled)
        cancelled.cancel()
        assertTrue(future.b.isCancelled)

        val failed = Job()
        val failing = l(failed)
        val cause = IllegalStateException("disk full")
        failed.completeExceptionally(RuntimeException(cause))
        // The failure's own cause is what the future fails with.
        val thrown = runCatching { failing.b.get() }.exceptionOrNull() as ExecutionException
        assertSame(cause, thrown.cause)

        val other = F7.c_2()
        CallbackDispatcher(other, 15).invoke(null)
        assertTrue(other.isCancelled)
    }

    @Test
    fun recomposerShutsDownWhenItsEffectJobCompletes() {
        val effects = Job()
        val runner = Job()
        val recomposer = L.o0_2(effects, L.o0_2.Job(runner))
        val cause = IllegalStateException("effect failed")
        effects.completeExceptionally(cause)
        // The runner is cancelled; once it completes the recomposer is shut down with the cause kept.
        assertEquals(L.j0_2.ShutDown, recomposer.o.value)
        assertTrue(runner.isCancelled)
        assertSame(cause, recomposer.f)

        // With no runner, cancelling the effects job alone is enough to shut the recomposer down.
        val idleEffects = Job()
        val idle = L.o0_2(idleEffects, null)
        idleEffects.cancel()
        assertEquals(L.j0_2.ShutDown, idle.o.value)
        // On the JVM kotlinx.coroutines uses java.util.concurrent.CancellationException, so the
        // imported class matches the cause that Job.cancel() leaves.
        assertTrue(idle.f is CancellationException)
    }

    @Test
    fun vastLambdasAreBuiltOverTheirState() {
        val state = L.x_2()
        val lambda = CallbackDispatcher(state, 20).invoke(null) as y_2
        assertSame(state, lambda.a)
        assertEquals(3, lambda.kind)
        assertEquals(4, (CallbackDispatcher(r0.S_2(), 26).invoke(null) as y_2).kind)
    }
}
