/*
 * Checks CallbackLambda entries, each selected by a kind number and run through invoke. The cases
 * cover log texts, device and geo fields written into protobuf builders, event delivery through
 * posting executors, and load requests read at invoke time. Queued tasks, text measuring, set
 * iteration, handlers, factories, node chains and system services are covered too. Several cases
 * change the captured state after the lambda is built, which shows that values are read when
 * invoke runs, not when the lambda is constructed.
 */
package ad.render

import android.content.Context
import android.graphics.PointF
import android.location.Location
import android.text.TextPaint
import android.webkit.ConsoleMessage
import clicks.ClickDistribution
import collection.IdentitySet
import com.explorestack.protobuf.adcom.Context.Device
import com.explorestack.protobuf.adcom.Context.Geo
import download.DownloadError
import events.ResultEvent
import factory.FactoryKey
import factory.ScopedFactory
import io.bidmachine.DeviceInfo
import io.bidmachine.TargetingParams
import io.bidmachine.u_2
import io.bidmachine.BidMachineSdk
import listeners.CallbackDispatcher
import listeners.ListenerDispatcher
import loading.LoadRequest
import location.LocationProvider
import model.Payload
import nodes.NodeChain
import nodes.NodeDelegate
import nodes.params.NodeParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import render.Action
import render.RenderFormat
import requests.ResourceRequest
import state.ValueState
import tasks.TaskScheduler
import tasks.backend.TaskBackend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CallbackLambdaTest {
    /**
     * Robolectric's application supplies the context for system services and views.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun logTextsDescribeTheirValues() {
        // Kind 2 formats the distribution name and the normalized point as "(x, y)".
        assertEquals("SimulateClick: distribution=Uniform, normalized=(0.5, 0.25)",
            CallbackLambda(2, ClickDistribution.Uniform, PointF(0.5f, 0.25f)).invoke())
        val message = ConsoleMessage("boom", "a.js", 7, ConsoleMessage.MessageLevel.ERROR)
        // Kind 3 uses the source passed in, not the one inside the console message, followed by
        // the message's line number.
        assertEquals("boom at main.js:7", CallbackLambda(3, "main.js", message).invoke())
        // A missing or empty source drops the " at" part.
        assertEquals("boom:7", CallbackLambda(3, "", message).invoke())
        // Kind 9 logs the file's name only, without its directory.
        assertEquals("Hold media file v.mp4, holder: h", CallbackLambda(9, File("/x/v.mp4"), "h").invoke())
        // Kind 10 includes the error's cause message in parentheses and the second argument as
        // text, so null prints "null".
        assertEquals("Download failed (timeout): null", CallbackLambda(10, DownloadError(Exception("timeout")), null).invoke())
    }

    @Test
    fun deviceFieldsSkipBlankValues() {
        val device = Device.Builder()
        // A blank carrier name is skipped and the builder keeps its default, while the non-blank
        // network code is copied.
        CallbackLambda(15, DeviceInfo("310260", " "), device).invoke()
        assertEquals("310260", device.mccmnc)
        assertEquals("", device.carrier)

        // Limit-ad-tracking is false while no advertising info is known.
        u_2.d = null
        CallbackLambda(14, device, context).invoke()
        assertFalse(device.lmt)
        u_2.d = u_2.AdInfo("ifa-1", true)
        // With advertising info present, kind 14 copies the advertising id and the limit-tracking
        // flag.
        CallbackLambda(14, device, context).invoke()
        assertEquals("ifa-1", device.ifa)
        assertTrue(device.lmt)
        // The static field is reset so later cases start with no advertising info.
        u_2.d = null

        val sdkDevice = io.bidmachine.protobuf.sdk.Device.Builder()
        val sdk = BidMachineSdk().apply { vendorIdLoader.b = "" }
        // Kind 13 copies the vendor id loader's value into the builder field.
        CallbackLambda(13, sdk, sdkDevice).invoke()
        assertEquals("", sdkDevice.ifv)
        sdk.vendorIdLoader.b = "ifv-9"
        CallbackLambda(13, sdk, sdkDevice).invoke()
        assertEquals("ifv-9", sdkDevice.ifv)
    }

    @Test
    fun geoFromLocationAndTargeting() {
        val location = Location("gps").apply { latitude = 1.5; longitude = -2.25; accuracy = 7.9f; time = 42L }
        val geo = Geo.Builder()
        // Latitude and longitude become floats; the accuracy 7.9 is truncated to 7, and the fix
        // time is copied.
        CallbackLambda(6, LocationProvider { location }, geo).invoke()
        assertEquals(1.5f, geo.lat)
        assertEquals(-2.25f, geo.lon)
        assertEquals(7, geo.accur)
        assertEquals(42L, geo.lastfix)
        // No location leaves the builder untouched.
        val empty = Geo.Builder()
        // A provider that yields null leaves every field at its default, including lastfix 0.
        CallbackLambda(6, LocationProvider { null }, empty).invoke()
        assertEquals(0L, empty.lastfix)

        val targeted = Geo.Builder()
        // Kind 7 copies the city and the location's longitude but not its accuracy, which stays 0;
        // the null zip leaves that field empty.
        CallbackLambda(7, TargetingParams.Data("Oslo", null, location), targeted).invoke()
        assertEquals("Oslo", targeted.city)
        assertEquals("", targeted.zip)
        assertEquals(-2.25f, targeted.lon)
        assertEquals(0, targeted.accur)
    }

    @Test
    fun dispatcherEventsAreDeliveredOnTheirExecutors() {
        val posted = ArrayList<Runnable>()
        val received = ArrayList<Any?>()
        // Both dispatchers get an executor that only collects runnables, so delivery can be
        // checked before and after those runnables are run.
        val dispatcher = CallbackDispatcher({ posted.add(it) }, { received.add(it) })
        val listeners = ListenerDispatcher({ posted.add(it) }, { received.add(it) })
        val payload = Payload()
        val result = ResultEvent()
        CallbackLambda(18, dispatcher, payload).invoke()
        CallbackLambda(24, listeners, result).invoke()
        // Nothing is delivered until the executors run what was posted.
        assertTrue(received.isEmpty())
        posted.forEach { it.run() }
        // Running the posted runnables delivers the payload and then the result, in posting order.
        assertEquals(listOf<Any?>(payload, result), received)
    }

    @Test
    fun loadRequestAndQueuedTask() {
        val settings = ValueState("old")
        val state = AdsState("loader", context, settings)
        val lambda = CallbackLambda(0, state, RenderFormat.BANNER)
        // The setting changes after the lambda is built and before invoke, so the request must
        // read it at invoke time.
        settings.value = "new"
        val request = lambda.invoke() as LoadRequest
        assertEquals("loader", request.loader)
        assertEquals("new", request.settings)
        assertSame(RenderFormat.BANNER, request.format)

        val backend = TaskBackend()
        var ran = false
        // Kind 1 only enqueues the task on the backend; it runs when drain is called.
        CallbackLambda(1, TaskScheduler(backend), tasks.Task { ran = true }).invoke()
        assertFalse(ran)
        backend.drain()
        assertTrue(ran)
    }

    @Test
    fun widestLineSegmentIsMeasured() {
        val paint = TextPaint().apply { textSize = 20f }
        // An empty string measures 0.
        assertEquals(0f, CallbackLambda(27, "", paint).invoke())
        val widest = CallbackLambda(27, "ab cdefgh", paint).invoke() as Float
        // For "ab cdefgh" the widest space-separated segment is "cdefgh", characters 3 to 9, so
        // the result equals the desired width of that range.
        assertEquals(android.text.Layout.getDesiredWidth("ab cdefgh", 3, 9, paint), widest)
    }

    @Test
    fun observerSeesTheUsedSlotsOnly() {
        val seen = ArrayList<Any>()
        // The set holds three slots with a count of 2, so only "a" and "b" are visited and the
        // trailing null is never read.
        CallbackLambda(4, IdentitySet(arrayOf("a", "b", null), 2), state.StateObserver { seen.add(it) }).invoke()
        assertEquals(listOf<Any>("a", "b"), seen)
        // A null inside the counted slots makes kind 4 throw NullPointerException.
        assertThrowsNpe { CallbackLambda(4, IdentitySet(arrayOf("a", null), 2), state.StateObserver { }).invoke() }
    }

    @Test
    fun handlersFactoriesAndNodes() {
        val action = Action(1, "Open", "https://example.com", null)
        var handled: Action? = null
        // Kind 5 passes the same Action instance to the handler.
        CallbackLambda(5, actions.ActionHandler { handled = it }, action).invoke()
        assertSame(action, handled)

        val factory = ValueState(ScopedFactory { _, input -> "made $input" })
        val input = ValueState("x")
        val lambda = CallbackLambda(factory, input, FactoryKey())
        // The input changes after construction, so the factory receives "y" when invoke runs.
        input.value = "y"
        assertEquals("made y", lambda.invoke())

        var element: Any? = null
        val holder = kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { this.element = "el" }
        // The lambda passes the holder's current element to the consumer.
        CallbackLambda({ it: Any? -> element = it }, holder).invoke()
        assertEquals("el", element)

        val params = NodeParams()
        val chain = NodeChain(arrayOf(null))
        // When the chain's first node is null, the params are kept on the chain itself.
        CallbackLambda(17, chain, params).invoke()
        assertSame(params, chain.params)
        val delegate = NodeDelegate()
        // When a delegate is present, the params go to the delegate.
        CallbackLambda(17, NodeChain(arrayOf(delegate)), params).invoke()
        assertSame(params, delegate.params)

        // Kind 28 returns the context's system service for the requested name, the same instance
        // getSystemService gives.
        assertSame(context.getSystemService(Context.AUDIO_SERVICE),
            CallbackLambda(28, context, ResourceRequest(Context.AUDIO_SERVICE)).invoke())
    }

    @Test
    fun fragmentEffectAnimatesToStart() {
        val effect = androidx.fragment.app.o_2(false)
        // With q unset, kind 11 throws NullPointerException.
        assertThrowsNpe { CallbackLambda(11, effect, android.widget.FrameLayout(context)).invoke() }
        effect.q = "token"
        CallbackLambda(11, effect, android.widget.FrameLayout(context)).invoke()
        // Once q has been set, the call succeeds and clears it to null.
        assertNull(effect.q)
    }

    private fun assertThrowsNpe(block: () -> Unit) {
        try {
            block()
        } catch (e: NullPointerException) {
            return
        }
        // Reached only when the block returns normally; any other exception passes through
        // unchanged.
        throw AssertionError("expected NullPointerException")
    }
}
