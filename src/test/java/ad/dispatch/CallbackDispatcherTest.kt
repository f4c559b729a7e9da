/*
 * Runs CallbackDispatcher entries by id with Robolectric. Only the id and the receiver change
 * between cases; the other constructor arguments are fixed. The cases cover thread-name checks, a
 * mute toggle, button actions and a video player that is built, kept, and rebuilt after release.
 */
package ad.dispatch

import android.os.Looper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ButtonActions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k as SimplifiedPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerView

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * Builds a dispatcher for one id and runs it at once, returning whatever that entry yields.
     */
    private fun dispatch(id: Int, receiver: Any? = null) = CallbackDispatcher(0, receiver, null, "f", "f()V", 0, id).invoke()

    private fun onThread(name: String, id: Int): Any {
        var result: Any = "not run"
        // join makes the result readable after the thread ends; if dispatch throws, the thread
        // dies and "not run" is returned, which fails the equality checks.
        Thread({ result = dispatch(id) }, name).apply { start(); join() }
        return result
    }

    @Test
    fun threadChecksMatchTheFirebaseThreadNamesAndTheMainThread() {
        // Id 0 matches the "Firebase Background Thread #" prefix with exact case, so the lowercase
        // name gives false.
        assertEquals(true, onThread("Firebase Background Thread #3", 0))
        assertEquals(false, onThread("firebase background thread #3", 0))
        // Id 1 accepts only blocking-thread names; a background-thread name gives false.
        assertEquals(true, onThread("Firebase Blocking Thread #0", 1))
        assertEquals(false, onThread("Firebase Background Thread #0", 1))
        // Id 2 is true on any other thread and false on the test thread, which Robolectric runs as
        // the main looper thread.
        assertEquals(true, onThread("worker", 2))
        assertEquals(false, dispatch(2))
    }

    @Test
    fun theMuteButtonTogglesAndReportsTheSourcesAfterTheListener() {
        val events = mutableListOf<Any?>()
        lateinit var button: f0_2
        // lateinit lets the first lambda write the toggled value back into the button it belongs
        // to, and each lambda appends to events so the call order can be checked.
        button = f0_2(false, { button.k = it; events += it }, 5L, null, { e, s -> events += e; events += s }, { events += "done" })
        dispatch(22, button)
        // Starting from false, the toggle yields true. The listener's value comes first, then the
        // reported event and its source, then the completion callback.
        assertEquals(listOf(true, d_2(c_2.UNMUTE, 5L, null), c_2.UNMUTE, "done"), events)
    }

    @Test
    fun buttonActionsRunOnlyWithTheirValue() {
        val events = mutableListOf<Any?>()
        dispatch(21, h_2(ButtonActions({ events += "click" }, null, { events += "f" }, { events += it })))
        // A null value in the second position means id 21 runs none of the callbacks.
        assertEquals(emptyList<Any?>(), events)
        dispatch(19, h_2(ButtonActions({ events += "click" }, "skip", { events += "f" }, { events += it })))
        dispatch(18, h_2(ButtonActions({ events += "click" }, null, null, { })))
        // Id 19 reports "f" and then the value "skip"; id 18 runs the click action.
        assertEquals(listOf("f", "skip", "click"), events)

        events.clear()
        dispatch(23, n0_2(k(), { events += "replay" }, { events += it }, false))
        dispatch(23, n0_2(null, { events += "replay" }, { events += it }, false))
        // With a non-null first argument id 23 calls the replay action; with null it passes true
        // to the other callback.
        assertEquals(listOf("replay", true), events)
    }

    @Test
    fun videoPlayerInitBuildsThePlayerOnceMutedAtTheSavedPosition() {
        val context = RuntimeEnvironment.getApplication()
        val view = PlayerView(context)
        val video = SimplifiedPlayer(context, Looper.getMainLooper(), view, "file:///ad.mp4", true, false, 1500L)
        video.h.value = l.a
        // The player starts muted at the saved 1500 ms without autoplay, bound to the view, with
        // the player's listener as its only listener.
        dispatch(27, video)
        val player = video.q!!
        assertSame(player, view.player)
        assertEquals(0f, player.volume)
        assertEquals(1500L, player.position)
        assertEquals(false, player.playWhenReady)
        assertEquals("file:///ad.mp4", player.mediaItem)
        assertEquals(listOf(video.t), player.listeners)
        assertEquals(n_2(player.getDuration()), video.g.value)

        // A second init keeps the existing player; only after id 28 releases it does id 27 build a
        // new instance.
        dispatch(27, video)
        assertSame(player, video.q)
        dispatch(28, video)
        dispatch(27, video)
        assertNotSame(player, video.q)
    }
}
