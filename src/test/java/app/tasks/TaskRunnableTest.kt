/*
 * Holds two Robolectric test classes. The first drives the background messaging service. A message
 * delivered before any background handler exists is dropped. After startBackgroundIsolate but
 * before MessagingBackground#initialized, messages are held. After that, each message is sent as
 * MessagingBackground#onMessage along with the stored user callback handle. The second class runs
 * TaskRunnable, whose mode number (or, in one case, a second object) picks the step it performs on
 * the object it is given, and checks the state that step leaves behind.
 */
package app.tasks

import android.content.Intent
import android.os.Looper
import engine.DartExecutor
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * Sends a method call as the Dart side would and ignores the reply.
     */
    private fun call(messenger: DartExecutor, channel: String, method: String, args: Any?) =
        messenger.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) {}

    /**
     * Starts the service with a text extra, then idles the main looper up to 200 times, 10 ms
     * apart. Returns true once the service has stopped itself, and false if it never does.
     */
    private fun deliver(message: String): Boolean {
        val intent = Intent().putExtra("text", message)
        val service = Robolectric.buildService(FlutterFirebaseMessagingBackgroundService::class.java, intent).create().startCommand(0, 1).get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(service).isStoppedBySelf) return true
            Thread.sleep(10)
        }
        return false
    }

    /** A push message handed to the background service reaches the Dart background handler. */
    @Test
    fun backgroundMessageReachesTheDartHandler() {
        // No onBackgroundMessage handler registered yet: the message is dropped, its work still completed.
        assertTrue(deliver("dropped"))

        // A set-up MainActivity supplies the main engine, whose messaging channel starts the
        // background isolate.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!
        // The handles are kept, and 22 later arrives as userCallbackHandle in each onMessage call.
        call(app.executor, "plugins.flutter.io/firebase_messaging", "Messaging#startBackgroundIsolate",
            mapOf("pluginCallbackHandle" to 11L, "userCallbackHandle" to 22L))
        val background = FlutterFirebaseMessagingBackgroundService.j.engine!!.executor

        // Before the Dart side says it is initialised, messages wait in the queue.
        assertTrue(deliver("early"))
        assertEquals(1, FlutterFirebaseMessagingBackgroundService.i.size)

        val received = ArrayList<ChannelMethodCall>()
        val channel = "plugins.flutter.io/firebase_messaging_background"
        call(background, channel, "MessagingBackground#initialized", null)
        // Initialised, the queue is sent on (to the channel's handler of the moment, this messenger
        // serving both sides); from here on the Dart side answers the background channel.
        assertEquals(0, FlutterFirebaseMessagingBackgroundService.i.size)
        // Registered after initialisation, so only the late message reaches this handler, which
        // answers true.
        MethodChannel(background, channel).setMethodCallHandler { c, result -> received.add(c); result.success(true) }
        assertTrue(deliver("late"))

        // Pulls the text out of message.data in each call's arguments.
        assertEquals(listOf("late"), received.map { ((it.arguments as Map<*, *>)["message"] as Map<*, *>)["data"].let { d -> (d as Map<*, *>)["text"] } })
        assertEquals("MessagingBackground#onMessage", received[0].method)
        assertEquals(22L, ((received[0].arguments as Map<*, *>)["userCallbackHandle"] as Number).toLong())
    }
}

@RunWith(RobolectricTestRunner::class)
class TaskRunnableRulesTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()

    /** MRAID close: resized goes back to default, expanded closes its container, default hides. */
    @Test
    fun mraidCloseFollowsTheViewState() {
        val view = mraid.MraidView(context)
        val controller = mraid.MraidController(view, null)
        var hidden = 0
        controller.listener = object : mraid.MraidController.Listener { override fun onHidden(controller: mraid.MraidController) { hidden++ } }
        view.mraidViewState = mraid.MraidViewState.RESIZED
        // Mode 3 closes. From RESIZED it returns to DEFAULT and puts the web view back under the
        // MRAID view.
        TaskRunnable(controller, 3).run()
        assertEquals(mraid.MraidViewState.DEFAULT, view.mraidViewState)
        assertTrue(view.webViewController.webView.parent === view)
        view.mraidViewState = mraid.MraidViewState.EXPANDED
        controller.expandContainer = android.widget.FrameLayout(context)
        // From EXPANDED, closing ends the expanded state and clears expandContainer.
        TaskRunnable(controller, 3).run()
        assertTrue(view.expandedClosed && controller.expandContainer == null)
        // A third close, now from DEFAULT, hides the view and calls onHidden once.
        TaskRunnable(controller, 3).run()
        assertEquals(mraid.MraidViewState.HIDDEN, view.mraidViewState)
        assertEquals(1, hidden)
    }

    /** The countdown ticks only while shown, reports percent and seconds left, and completes at the end. */
    @Test
    fun countdownReportsAndCompletes() {
        val view = countdown.CountdownView(context, countdown.CountdownView.State(100L, 1f))
        val ticks = ArrayList<Pair<Int, Int>>()
        var completed = 0
        view.listener = countdown.CountdownView.Listener { p, s -> ticks.add(p to s) }
        view.callback = countdown.CountdownView.Callback { completed++ }
        android.widget.FrameLayout(context).addView(view)
        // The view is put in a shown activity, since the countdown ticks only while shown.
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(view.parent as android.view.View)
        TaskRunnable(view, 23).run()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // For a 100 ms countdown, the 50 ms still left at the halfway tick shows as 1, so partial
        // seconds count up.
        assertEquals(listOf(50 to 1, 100 to 0), ticks)
        assertTrue(view.finished)
        assertEquals(1, completed)
    }

    /** Remote Config fetch: inside the back-off window a retry is scheduled; otherwise the fetch runs once. */
    @Test
    fun fetchHonoursBackoffAndRunsOnce() {
        val ids = object : ids.InstallationIdProvider {
            override fun getId() = com.google.android.gms.tasks.Tasks.forResult("fid")
            override fun getToken() = com.google.android.gms.tasks.Tasks.forResult<Any?>("token")
        }
        // The third argument is the clock. At 1000 ms it falls inside the back-off that ends at
        // 2000 ms, and the executor runs work in place.
        val scheduler = config.FetchScheduler(ids, { it.run() }, { 1000L })
        scheduler.metadataStore.backoffEndTime = java.util.Date(2000L)
        TaskRunnable(scheduler, 12).run()
        // Inside the window the run schedules one retry and marks a fetch as in progress.
        assertEquals(1, scheduler.retries)
        assertTrue(scheduler.fetchInProgress)
        TaskRunnable(scheduler, 12).run()
        // A second run while that fetch is in progress adds no retry.
        assertEquals(1, scheduler.retries)

        val free = config.FetchScheduler(ids, { it.run() }, { 3000L })
        // With no back-off set, the fetch runs, records the installation id result and clears the
        // in-progress flag.
        TaskRunnable(free, 12).run()
        assertEquals("fid", free.fetched.single().result)
        assertTrue(!free.fetchInProgress)
    }

    /** The OkHttp task worker runs queued tasks, and on a failure resubmits itself before rethrowing. */
    @Test
    fun taskWorkerRunsQueueAndResubmitsOnFailure() {
        val resubmitted = ArrayList<Runnable>()
        // The backend only records what it is handed, so a resubmission can be seen without
        // running it.
        val runner = concurrent.TaskRunner(concurrent.TaskRunner.Backend { resubmitted.add(it) })
        val queue = concurrent.TaskRunner.TaskQueue(runner, "Q1")
        val ran = ArrayList<String>()
        runner.schedule(concurrent.TaskRunner.Task("a", queue) { ran.add("a") })
        runner.schedule(concurrent.TaskRunner.Task("b", queue) { throw IllegalStateException("b") })
        runner.schedule(concurrent.TaskRunner.Task("c", queue) { ran.add("c") })
        val worker = TaskRunnable(runner, 8)
        try {
            // Task b throws: a has run, c has not, and the worker was handed back to the backend
            // before the exception left run.
            worker.run()
        } catch (e: IllegalStateException) {
        }
        assertEquals(listOf("a"), ran)
        assertEquals(listOf<Runnable>(worker), resubmitted)
        // Running again continues with c, so the task after the failed one stays queued.
        worker.run()
        assertEquals(listOf("a", "c"), ran)
    }

    /** Firebase Performance: a start without a first activity is marked too late to measure. */
    @Test
    fun appStartWithoutActivityIsMarkedLate() {
        val trace = com.google.firebase.perf.metrics.AppStartTrace(com.google.firebase.perf.metrics.AppStartTrace.Transport())
        TaskRunnable(trace, 0).run()
        assertTrue(trace.s)
        // The only difference from the first trace is that j is set, and that alone changes the
        // outcome.
        val started = com.google.firebase.perf.metrics.AppStartTrace(com.google.firebase.perf.metrics.AppStartTrace.Transport()).apply { j = Any() }
        TaskRunnable(started, 0).run()
        assertTrue(!started.s)
    }

    /** Measurement start-up sets up every upload component once and deletes stale trigger URIs. */
    @Test
    fun measurementStartupInitialisesComponentsAndDropsStaleTriggers() {
        val service = com.google.android.gms.measurement.internal.zzpf().apply { b = context }
        val now = System.currentTimeMillis()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("google_app_measurement.db"), null).use {
            it.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)")
            // One row is stamped 2592000000 ms plus one minute before now, and the other at now.
            it.execSQL("INSERT INTO trigger_uris VALUES ('old', ?, 0)", arrayOf(now - 2592000000L - 60000L))
            it.execSQL("INSERT INTO trigger_uris VALUES ('new', ?, 0)", arrayOf(now))
        }
        // Here the second argument is a zzpg instance rather than a mode number.
        TaskRunnable(service, com.google.android.gms.measurement.internal.zzpg()).run()
        assertTrue(service.n.get())
        assertTrue(service.g.initialized && service.i.initialized && service.f.initialized)
        // Start-up runs exactly one upload check.
        assertEquals(1, service.uploadChecks)
        assertTrue(service.j.j.a() > 0L)
        service.d.getDatabase().rawQuery("SELECT trigger_uri FROM trigger_uris", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("new", it.getString(0))
            // Only the recent row is left.
            assertEquals(1, it.count)
        }
    }

    /** The ad request's callback hears success or failure, and nothing once cancelled. */
    @Test
    fun adRequestCallbackFollowsState() {
        val heard = ArrayList<String>()
        val callback = object : core.AdRequest.Callback {
            override fun onSuccess(result: Any?) { heard.add("ok $result") }
            override fun onFail(error: Any?) { heard.add("fail $error") }
        }
        // Mode 1 reads the state. Success passes requestResult to onSuccess, and Loading passes
        // errorResult to onFail.
        TaskRunnable(core.AdRequest<String>(callback).apply { currentState = core.RequestState.Success; requestResult = "ad" }, 1).run()
        TaskRunnable(core.AdRequest<String>(callback).apply { currentState = core.RequestState.Loading; errorResult = "timeout" }, 1).run()
        val cancelled = core.AdRequest<String>(callback).apply { canceled = true }
        // A cancelled request calls neither method but is still marked finished.
        TaskRunnable(cancelled, 1).run()
        assertEquals(listOf("ok ad", "fail timeout"), heard)
        assertTrue(cancelled.finished)
    }

    /** MRAID progress: 16 ms steps while shown, then completion and auto-close. */
    @Test
    fun progressTicksThenCompletesAndAutoCloses() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = android.view.View(context)
        activity.setContentView(view)
        val controller = mraid.MraidController(mraid.MraidView(context), activity).apply { autoClose = true; closeDelay = 1f }
        val events = ArrayList<String>()
        controller.progressControl = object : mraid.MraidController.ProgressControl {
            override fun onProgress(progress: Float, position: Int, duration: Int) { events.add("$progress") }
            override fun onComplete() { events.add("done") }
        }
        // With a 32 ms duration and 16 ms steps, progress goes 16/32 = 50% and then 32/32 = 100%,
        // after which onComplete fires.
        TaskRunnable(widgets.ProgressTicker(view, lazyOf(controller), 32L), 7).run()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        assertEquals(listOf("50.0", "100.0", "done"), events)
        // autoClose then closes the controller, exactly once.
        assertEquals(1, controller.closed)
    }

    /** Ignite bind failures are logged; only those other than "Too many bind requests" are reported. */
    @Test
    fun igniteBindFailuresAreReportedUnlessTooMany() {
        // A context whose bindService always throws SecurityException with the given message.
        fun failing(message: String) = object : android.content.ContextWrapper(context) {
            override fun bindService(service: Intent, conn: android.content.ServiceConnection, flags: Int): Boolean = throw SecurityException(message)
        }
        val before = errors.ErrorReporter.categories.size
        // The too-many-bind-requests message is not reported, so the category count is unchanged.
        TaskRunnable(ignite.IgniteConnection(failing("Too many bind requests(999+) for service"), "com.dt"), 9).run()
        assertEquals(before, errors.ErrorReporter.categories.size)
        // Any other message is reported under ONE_DT_GENERAL_ERROR, with
        // IGNITE_SERVICE_UNAVAILABLE as the message.
        TaskRunnable(ignite.IgniteConnection(failing("denied"), "com.dt"), 9).run()
        assertEquals(errors.ErrorCategory.ONE_DT_GENERAL_ERROR, errors.ErrorReporter.categories.last())
        assertEquals("IGNITE_SERVICE_UNAVAILABLE", errors.ErrorReporter.reported.last().message)
    }

    /** Measurement backgrounding: flags set, session timer stopped, batch upload scheduled only with the flag on. */
    @Test
    fun backgroundingStopsTheSessionAndSchedulesUploadWithFlag() {
        fun background(flagOn: Boolean): Pair<com.google.android.gms.measurement.internal.zzib, com.google.android.gms.measurement.internal.zzob> {
            val service = com.google.android.gms.measurement.internal.zzib().apply {
                b = context
                // Enables flag N0 only for the run that should schedule the batch upload.
                if (flagOn) e.enabled.add(com.google.android.gms.measurement.internal.zzfx.N0)
            }
            val session = com.google.android.gms.measurement.internal.zzob(service)
            // The tracker carries 5 and 7, and 5 becomes the session timer's lastUpdate.
            TaskRunnable(app.dispatch3.EventTracker(bridges.ServiceHolder(session), 5L, 7L), 19).run()
            return service to session
        }
        val (service, session) = background(false)
        assertTrue(service.f.backgrounded.get() && session.f)
        assertEquals(5L, session.h.lastUpdate)
        assertTrue(session.h.timeoutTask.cancelled)
        // Without the flag nothing is scheduled and the latency stays -1. With it the latency is
        // 500.
        assertEquals(-1L, service.v.scheduledLatency)
        assertEquals(500L, background(true).first.v.scheduledLatency)
    }

    /** OM SDK activation happens once, with the app's partner; failures are reported, not thrown. */
    @Test
    fun omidActivatesOnceAndReportsFailures() {
        val before = core.ErrorLog.reported.size
        // Activation with a plain Any() fails, and the failure is logged rather than thrown.
        TaskRunnable(Any(), 24).run()
        assertTrue(core.ErrorLog.reported.size == before + 1 && !com.iab.omid.library.appodeal.Omid.isActive())
        // With the app context activation succeeds and records the partner.
        TaskRunnable(context, 24).run()
        assertTrue(com.iab.omid.library.appodeal.Omid.isActive() && viewability.OmidSession.active.get())
        assertEquals("Appodeal", (viewability.OmidSession.partner as com.iab.omid.library.appodeal.adsession.Partner).name)
        viewability.OmidSession.active.set(false)
        // With the library already active, running again does not set the flag back, so activation
        // is not repeated.
        TaskRunnable(context, 24).run()
        assertTrue(!viewability.OmidSession.active.get())
    }

    /** A posted LiveData value is taken, reset to "not set", and delivered. */
    @Test
    fun postedValueIsDeliveredAndCleared() {
        val data = androidx.lifecycle.E_2().apply { f = "v" }
        TaskRunnable(data, 26).run()
        assertEquals("v", data.value)
        assertTrue(data.f === androidx.lifecycle.E_2.k)
    }
}
