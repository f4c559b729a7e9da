/*
 * Exercises DispatchRunnable, whose integer kind chooses what run() does with its target and
 * argument. Each test builds a runnable from a kind, a target and a value, calls run() directly on
 * the test thread, and then inspects the target. The kinds covered are 13 (resuming a coroutine),
 * 14 and 17 (the registry entry matching a request URI), 16 and 19 (a pending load), 15 (a bitmap
 * callback), and 28, 29 and -1 (a consumer or an event sink).
 */
package com.pubmatic.sdk.common.cache

import android.graphics.Bitmap
import android.net.Uri
import app.ads.dispatch.AdLoaderRegistry
import app.ads.dispatch.AdRequestInfo
import app.ads.dispatch.NativeAdLoaderHolder
import coroutine.EventDispatcher
import e2.LoaderHolder
import e2.LoaderRegistry
import e2.RequestInfo
import ec.ImageLoader
import f2.AdLoadState
import hb.NativeAdState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wrap.TypedDelegate

// The library code that posts these kinds is outside the project, so the tests build the runnables as it does.
@RunWith(RobolectricTestRunner::class)
class LoaderDispatchTest {
    /**
     * Two distinct URIs let the tests tell the entry a request names apart from the other entries,
     * and the argument apart from a state's own uri.
     */
    private val main = Uri.parse("https://cdn.test/main.m3u8")
    private val audio = Uri.parse("https://cdn.test/audio.m3u8")

    /**
     * Puts each given state into the owner's entries keyed by its uri, so a request's uri can look
     * it up.
     */
    private fun owner(vararg states: AdLoadState) =
        LoaderRegistry.Owner().apply { states.forEach { entries[it.uri] = it } }

    @Test
    fun kind13ResumesTheWaitingCoroutineWithUnit() = runBlocking {
        // withTimeout bounds the wait at 1,000 ms: if kind 13 never resumed the continuation, the
        // suspension would end in a TimeoutCancellationException instead of hanging the test.
        val resumed = withTimeout(1_000) {
            suspendCancellableCoroutine<Unit> { continuation ->
                DispatchRunnable(13, EventDispatcher<CoroutineDispatcher>(continuation), Dispatchers.Unconfined).run()
            }
        }
        assertSame(Unit, resumed)
    }

    @Test
    fun kinds14And17RefreshOnlyTheEntryOfTheRequestKey() {
        val mainState = AdLoadState(main)
        val audioState = AdLoadState(audio)
        val holder = LoaderHolder(TypedDelegate(LoaderRegistry(owner(mainState, audioState)), 0))
        // Only audioState records a load, with the audio URI, while mainState stays untouched. So
        // the request's uri selects the one matching entry rather than refreshing every entry.
        DispatchRunnable(14, holder, RequestInfo(audio)).run()
        assertEquals(listOf(audio), audioState.loads)
        assertTrue(mainState.loads.isEmpty())

        // AdLoadState is typed here as NativeAdState, so one state class serves both the kind 14
        // path and the kind 17 path.
        val nativeState: NativeAdState = AdLoadState(main)
        val nativeHolder = NativeAdLoaderHolder(TypedDelegate(AdLoaderRegistry(owner(nativeState)), 0))
        DispatchRunnable(17, nativeHolder, AdRequestInfo(main)).run()
        assertEquals(listOf(main), nativeState.loads)
    }

    @Test
    fun kinds16And19RunThePendingLoadOfTheGivenUri() {
        for (kind in intArrayOf(16, 19)) {
            // The state is created for main but run with audio, and the recorded load is audio.
            // This shows that the uri argument, not the state's own uri, is what gets loaded, and
            // that loadPending is cleared.
            val state = AdLoadState(main).apply { loadPending = true }
            DispatchRunnable(kind, state, audio).run()
            assertFalse(state.loadPending)
            assertEquals(listOf(audio), state.loads)
        }
    }

    @Test
    fun kind15DeliversTheBitmapToItsLoader() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        var delivered: Bitmap? = null
        // Kind 15 gives the bitmap to the ImageLoader's callback unchanged; assertSame checks
        // identity, not just equality.
        DispatchRunnable(15, ImageLoader { delivered = it }, bitmap).run()
        assertSame(bitmap, delivered)
    }

    @Test
    fun kind28HandsTheValueToTheConsumerAndOtherKindsEmitToTheSink() {
        val accepted = ArrayList<Any?>()
        // Kind 28 calls the consumer once with the value as it was posted.
        DispatchRunnable(28, Wa.Consumer<Any?> { accepted += it }, "value").run()
        assertEquals(listOf<Any?>("value"), accepted)

        val event = ub.EventData()
        val emitted = ArrayList<ub.EventData>()
        DispatchRunnable(29, mb.EventSink<ub.EventData> { emitted += it }, event).run()
        // Kind -1, which no other test uses, ends in the same sink path as 29, so the event is
        // emitted twice.
        DispatchRunnable(-1, mb.EventSink<ub.EventData> { emitted += it }, event).run()
        assertEquals(listOf(event, event), emitted)
    }
}
