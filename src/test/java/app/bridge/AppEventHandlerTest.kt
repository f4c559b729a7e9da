/*
 * Robolectric tests for AppEventHandler, whose constructor arguments decide its role: it can
 * inject document-start scripts, schedule a database upload, log billing events, forward analytics
 * to an interceptor, continue a Crashlytics task, keep work stop tokens, cache a map, answer a
 * Pigeon call, set emoji spans or average a bitmap's colour. Each test builds one role around a
 * fake or Robolectric object and checks what reached that object. The keyboard test instead goes
 * through the Flutter engine of MainActivity, and the work-preference check runs on a worker
 * thread because the DAO refuses the main thread.
 */
package app.bridge

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.text.SpannableString
import android.view.KeyEvent
import androidx.work.impl.WorkDatabase_Impl
import app.crash.CrashlyticsController
import app.crash.store.CrashReportStore
import app.dispatch2.EmojiMetadataRange
import app.dispatch2.EmojiSpan
import app.palette.BitmapPixelReader
import app.palette.PaletteConfig
import app.telemetry.WebViewPigeonApi
import app.webcompat.WebViewScriptRunner
import app.webfeature.FeatureFlags
import app.webview.WebViewHandle
import app.workruntime.WorkScheduler
import app.wrapper.BillingEventLogger
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzis
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.acm.eventprocessing.DBRequestWorker
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import render.NodeKind
import render.ScriptConfig
import studio.powerplay.tycoonwrapper.MainActivity
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppEventHandlerTest {
    private val context: android.content.Context = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun keyboardStateAnswersDartWithTheKeysHeldOrWithoutAManagerFromTheLastRead() {
        // Builds the app's MainActivity only to reach its Flutter engine and keyboard channel.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.getFlutterEngine()!!
        // Encodes the method call, sends it on the "flutter/keyboard" channel and decodes the
        // reply envelope. The reply is read right after send, so this relies on the reply callback
        // running during send; without a reply it returns null.
        fun call(method: String): Any? {
            var reply: Any? = null
            engine.executor.send("flutter/keyboard", StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, null))) { reply = it }
            return (reply as ByteBuffer?)?.let(StandardMethodCodec::decodeEnvelope)
        }
        // The KeyEvent arguments are downTime, eventTime, action, key code, repeat, meta state,
        // device id and scan code.
        fun key(action: Int, code: Int, scanCode: Int) = activity.dispatchKeyEvent(KeyEvent(0, 0, action, code, 0, 0, 0, scanCode))
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 30)
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 48)
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B, 48)
        // A was pressed, and B was pressed and then released, so the state holds only scan code 30
        // mapped to KEYCODE_A, with both as Long values.
        assertEquals(mapOf(30L to KeyEvent.KEYCODE_A.toLong()), call("getKeyboardState"))
        assertNull(call("getKeyboardLayout"))
        // With no keyboard manager any call gets the last state read.
        engine.keyboardChannel.target = null
        // With no keyboard manager, getKeyboardLayout returns the last keyboard state that was
        // read instead of null.
        assertEquals(mapOf(30L to KeyEvent.KEYCODE_A.toLong()), call("getKeyboardLayout"))
    }

    @Test
    fun documentStartScriptsAreInjectedWithTheirOriginsAndDeferredToDomContentLoaded() {
        val webView = WebViewHandle(context) {}
        val injector = AppEventHandler(webView, null)
        // A script tied to DOM_CONTENT_LOADED is wrapped in a DOMContentLoaded listener and kept
        // under its own origin.
        injector.injectDocumentStartScript("https://ads.test", ScriptConfig("run()", true, NodeKind.DOM_CONTENT_LOADED))
        injector.injectDocumentStartScript(null, ScriptConfig("local()", true))
        // A config built with only the script is stored with the origin "*", even though an origin
        // was passed.
        injector.injectDocumentStartScript("https://ads.test", ScriptConfig("any()"))
        FeatureFlags.supported.clear()
        // With DOCUMENT_START_SCRIPT missing from the supported set, nothing is injected; the flag
        // is put back straight after, because FeatureFlags.supported is shared state.
        injector.injectDocumentStartScript(null, ScriptConfig("skipped()"))
        FeatureFlags.supported.add("DOCUMENT_START_SCRIPT")
        val scripts = WebViewScriptRunner.scripts[webView]!!
        assertEquals(3, scripts.size)
        assertTrue(scripts[0].first.contains("addEventListener('DOMContentLoaded'") && scripts[0].first.contains("run()"))
        assertEquals(setOf("https://ads.test"), scripts[0].second)
        assertEquals("local()" to setOf("https://localhost"), scripts[1])
        assertEquals("any()" to setOf("*"), scripts[2])
    }

    @Test
    fun dbUploadWorkIsScheduledWithTheConfigAndHeaders() {
        val config = com.moloco.sdk.acm.n_2("https://metrics.test", mapOf("AppKey" to "key", "OS" to "android"))
        AppEventHandler(config, context).schedulePeriodicDbRequest()
        // The last enqueued request must name DBRequestWorker and carry the URL and both headers
        // as input; osv was never given, so it reads null.
        val request = WorkScheduler.getInstance(context).enqueued.last()
        assertEquals(DBRequestWorker::class.java.name, request.spec.workerClassName)
        val input = request.spec.input!!.values
        assertEquals(listOf("https://metrics.test", "key", "android", null), listOf(input["url"], input["AppKey"], input["OS"], input["osv"]))
        // The required network type of 2 and the policy of 1 are checked as raw values.
        assertEquals(2, request.spec.constraints!!.requiredNetworkType)
        assertEquals(1, request.policy)
    }

    @Test
    fun billingEventsGoToTheTransportWithTheirCountAndTime() {
        val billing = AppEventHandler(context, zzis())
        billing.logEventWithCount(zzhx(7), 3)
        billing.logEventWithCountAndTime(zzhx(8), 4, 99L)
        billing.logEventWithTimeAndFlag(zzhx(9), 0L, true)
        billing.logEvent(null)
        val sent = ((billing.delegate as BillingEventLogger).target as WebViewPigeonApi).scheduled.map { it.payload as zzji }
        // Each event carries the count given with it, or the count kept from earlier: the third
        // event passes no count of its own and still gets 4, but not the 99 time, and the null
        // event is never sent.
        assertEquals(listOf(zzis(3), zzis(4, 99L), zzis(4)), sent.map { it.context })
        assertEquals(listOf(7, 8, 9), sent.map { it.event!!.type })
        assertTrue(sent[2].event!!.details.flag)
        // The count stays for later events; the time was for one event only.
        assertEquals(zzis(4), billing.state)
    }

    @Test
    fun analyticsEventsReachTheInterceptorAndARemoteFailureIsOnlyLogged() {
        val seen = ArrayList<String>()
        // The interceptor is passed the event name and its origin, checked here as "app:buy".
        AppEventHandler(zzda { name, origin, _, _ -> seen.add("$origin:$name") }, AppMeasurementDynamiteService()).b(Bundle(), "buy", "app", 1L)
        assertEquals(listOf("app:buy"), seen)
        val service = AppMeasurementDynamiteService().apply { b = zzib() }
        AppEventHandler(zzda { _, _, _, _ -> throw RemoteException() }, service).b(Bundle(), "buy", "app", 1L)
        // A RemoteException thrown by the interceptor does not escape; a message beginning "Event
        // interceptor threw exception" is logged under the tag FA instead.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("Event interceptor threw exception") })
    }

    @Test
    fun crashlyticsDeletesUnsentReportsOrSendsThemOnceSettingsArrive() {
        // Sets up a crash root holding a ".ae1" file, a "keep" file and a reports directory with
        // one report in it.
        val root = File(context.cacheDir, "crash").apply { mkdirs() }
        val reports = File(root, "reports").apply { mkdirs() }
        File(root, ".ae1").createNewFile()
        File(root, "keep").createNewFile()
        File(reports, "r1").createNewFile()
        val store = CrashReportStore(CrashReportStore.FileFinder(reports, File(root, "none"), File(root, "none2")))
        // The inline Executor runs every task on the calling thread, so the files can be checked
        // as soon as then() returns.
        val controller = CrashlyticsController(root, store, CrashlyticsController.Workers(Executor { it.run() }))
        // then(false) deletes the report and the ".ae1" file, leaves "keep" and the reports
        // directory in place, and completes unsentReportsHandled.
        assertTrue(AppEventHandler(Tasks.forResult<Any?>(null), controller).then(false).isSuccessful)
        assertEquals(setOf("keep", "reports"), root.list()!!.toSet())
        assertEquals(0, reports.list()!!.size)
        assertTrue(controller.unsentReportsHandled.task.isComplete)

        val settings = TaskCompletionSource<Any?>()
        // then(true) completes the permission task at once, but the returned task only completes
        // after the settings task has a result.
        val sent = AppEventHandler(settings.task, controller).then(true)
        assertTrue((controller.dataCollectionArbiter.permissionTask as TaskCompletionSource<*>).task.isComplete)
        assertFalse(sent.isComplete)
        settings.setResult("settings")
        assertTrue(sent.isSuccessful)
    }

    @Test
    fun workPreferencesAreStoredOffTheMainThreadAndStopTokensAreKeptPerId() {
        val dao = WorkDatabase_Impl().preferenceDao()
        // The DAO throws IllegalStateException on the main thread, so the reads and writes below
        // run on a separate thread, which is joined before its results are checked.
        assertThrows(IllegalStateException::class.java) { dao.getLongPreference("k") }
        val read = ArrayList<Long?>()
        thread {
            dao.insertPreference(PreferenceRecord("k", 42L))
            read.add(dao.getLongPreference("k"))
            read.add(dao.getLongPreference("missing"))
        }.join()
        // The stored 42 is read back, and a key that was never stored gives null.
        assertEquals(listOf(42L, null), read)

        val tokens = AppEventHandler(10, false)
        val token = tokens.getOrCreateStopToken(WorkGenerationalId("spec", 0))
        // Asking again for the same id returns the same token instance.
        assertSame(token, tokens.getOrCreateStopToken(WorkGenerationalId("spec", 0)))
        tokens.getOrCreateStopToken(WorkGenerationalId("spec", 1))
        val other = WorkGenerationalId("other", 0)
        tokens.getOrCreateStopToken(other)
        // Removing by work spec drops both generations of "spec" (count 2) and leaves "other" in
        // place until it is removed by its own id.
        assertEquals(2, tokens.removeStopTokensForWorkSpec("spec").size)
        assertFalse(tokens.containsStopToken(WorkGenerationalId("spec", 0)))
        assertEquals(other, tokens.removeStopToken(other)!!.id)
        assertFalse(tokens.containsStopToken(other))

        val values = AppEventHandler(20, false)
        (values.state as HashMap<Any?, Any?>)["a"] = 1
        // The first getCachedMap call takes a snapshot; the "b" added afterwards does not appear
        // in it, and later calls return the same instance.
        val snapshot = values.getCachedMap()
        (values.state as HashMap<Any?, Any?>)["b"] = 2
        assertSame(snapshot, values.getCachedMap())
        assertEquals(mapOf("a" to 1), snapshot)
    }

    @Test
    fun pigeonRepliesEmojiSpansAndAverageColour() {
        val replies = ArrayList<Any?>()
        // success replies with a list that has null first and then the stored value.
        AppEventHandler(arrayListOf<Any?>("done"), ListCallback { replies.add(it) }).success()
        // error replies with a list that starts with the exception's class name.
        AppEventHandler(null, ListCallback { replies.add(it) }).error(IllegalStateException("bad"))
        assertEquals(listOf(null, "done"), replies[0])
        assertEquals("IllegalStateException", (replies[1] as List<*>)[0])

        val emoji = AppEventHandler()
        // A plain String input returns true but leaves no result; a SpannableString input gets one
        // EmojiSpan, which can be read from the result.
        assertTrue(emoji.setEmojiSpan("ab", 0, 1, EmojiMetadataRange(1, 4)))
        assertNull(emoji.getResult())
        emoji.setEmojiSpan(SpannableString("ab"), 1, 2, EmojiMetadataRange(2, 0))
        assertEquals(1, emoji.getResult()!!.getSpans(0, 2, EmojiSpan::class.java).size)

        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565).apply { eraseColor(Color.RED) }
        val palette = AppEventHandler(PaletteConfig(Color.BLUE, 1, 1f, 3f), BitmapPixelReader())
        // The rectangle reaches past the 4x4 bitmap on every side, so only the red pixels inside
        // it are averaged, and the result is red.
        assertEquals(Color.RED, palette.averageColor(bitmap, Rect(-2, -2, 9, 9)))
        // A rectangle that lies wholly outside the bitmap falls back to the blue colour given in
        // the PaletteConfig.
        assertEquals(Color.BLUE, palette.averageColor(bitmap, Rect(5, 5, 9, 9)))
    }
}
