/*
 * Runs one of many unrelated jobs, chosen by the integer `type` given at construction, against the
 * object held in `target`, which each branch casts to the class it expects. A `type` with no
 * branch of its own goes to `TimeoutHandler`. Several branches repost the same instance to a view
 * or handler, so one object keeps ticking until a duration runs out. The Flutter messaging work
 * queue is drained by `processWorkQueue`, which also builds a type-14 runnable around this
 * instance. That runnable reaches the same `CallHolder` through its own `target`, so the two
 * branches depend on each other.
 */
package app.tasks

import core.AdRequest
import core.ErrorLog
import core.RequestState

import common.CompletionContinuation
import common.ErrorFactory

import mraid.MraidController
import mraid.MraidViewState

import widgets.FadeControl
import widgets.ProgressTicker
import widgets.ViewHelper

import config.BackoffMetadata
import config.FetchScheduler

import ids.InstallationIdProvider

import continuations.FetchContinuation

import jobs.JobWorkItemWrapper
import jobs.WorkItem

import app.dispatch3.BackgroundTask
import app.dispatch3.ConnectTask
import app.dispatch3.DispatchHolder
import app.dispatch3.EventStore
import app.dispatch3.EventTracker
import app.dispatch3.ServiceCall
import app.dispatch3.TimeoutTask
import app.dispatch3.UploadDatabase
import app.dispatch3.UploadScheduler
import app.dispatch3.UploadStore

import viewability.OmidSession

import views.ViewUtils

import actions.PendingAction
import appcontext.AppContext
import bridges.ServiceHolder
import calls.CallHolder
import concurrent.TaskRunner
import countdown.CountdownView
import errors.ErrorCategory
import errors.ErrorCode
import errors.ErrorReporter
import handlers.MainThreadTask
import ignite.IgniteConnection
import listeners.SuccessListener
import logging.TaskLog
import logs.IgniteLog
import network.NetworkTask
import reporting.ReportTask
import services.ServiceStarter
import sheets.SettleRunnable
import shortcuts.ShortcutSync
import shortcuts.ShortcutsClient
import timeouts.TimeoutHandler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Handler
import android.util.Log

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity
import com.google.android.gms.games.internal.v2.appshortcuts.zzg
import com.google.android.gms.games.internal.v2.appshortcuts.zzr
import com.google.android.gms.games.internal.v2.appshortcuts.zzt
import com.google.android.gms.games.zzd
import com.google.android.gms.internal.games_v2.zzhd
import com.google.android.gms.internal.games_v2.zzio
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzne
import com.google.android.gms.measurement.internal.zznm
import com.google.android.gms.measurement.internal.zzob
import com.google.android.gms.measurement.internal.zzoj
import com.google.android.gms.measurement.internal.zzpf
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.measurement.internal.zzw
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.iab.omid.library.appodeal.Omid
import com.iab.omid.library.appodeal.adsession.Partner
import com.mbridge.msdk.nativex.view.RollingBCView

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.firebase.messaging.a_2

import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level

import kotlin.math.ceil

class TaskRunnable : Runnable {
    @JvmField
    val type: Int
    @JvmField
    val target: Any

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Always fixes type 16, so run calls `L()` on the scheduler's owner, cast to `zzpf`.
     */
    constructor(scheduler: UploadScheduler, flag: Boolean) {
        type = 16
        target = scheduler
    }

    /**
     * Always fixes type 20, so run performs the component initialization sequence on the given
     * service.
     */
    constructor(service: zzpf, marker: zzpg) {
        type = 20
        target = service
    }

    // Drains pending work items and hands each intent to the Dart background handler.
    private fun processWorkQueue() {
        // Each pass takes at most one work item and completes it, so the loop ends only when both
        // sources are empty.
        while (true) {
            val processor = target as CallHolder
            val service = processor.service as a_2
            val engine = service.b
            var jobWork: WorkItem? = null
            // The engine's job parameters are tried first, under `engine.lock`. If the parameters
            // are null, or if dequeueWork throws SecurityException (logged here), the pass falls
            // back to the service's own list.
            if (engine != null) {
                val item = synchronized(engine.lock) {
                    val params = engine.params
                    if (params == null) {
                        null
                    } else {
                        try {
                            params.dequeueWork()
                        } catch (e: SecurityException) {
                            Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e)
                            null
                        }
                    }
                }
                if (item != null) {
                    // Extras are unmarshalled with the service's class loader, so that custom
                    // Parcelable values in the intent can be resolved.
                    item.intent.setExtrasClassLoader(engine.service.classLoader)
                    jobWork = JobWorkItemWrapper(engine, item)
                }
            }
            // The fallback list is read in FIFO order: under its own monitor, the head is removed
            // only when the list is non-empty.
            val work = jobWork ?: synchronized(service.f) {
                if (service.f.size > 0) service.f.removeAt(0) as WorkItem else null
            }
            // With no work left, a type-14 runnable that wraps this instance is posted to the
            // processor's handler. That runnable calls `c()` on the service on the handler's
            // thread, and the loop returns.
            if (work == null) {
                (processor.handler as Handler).post(TaskRunnable(this, 14))
                return
            }
            val intent = work.intent
            val context: Context = service as FlutterFirebaseMessagingBackgroundService
            // A stored `callback_handle` of 0 means no Dart background handler is registered. The
            // intent is then only warned about, and it is still completed below.
            if (AppContext.applicationContext.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE)
                    .getLong("callback_handle", 0L) != 0L) {
                val queue = FlutterFirebaseMessagingBackgroundService.i
                var queued = false
                synchronized(queue) {
                    // While the flag is false, intents go into the static list `i` under its lock
                    // instead of being dispatched. They stay there for code outside this loop to
                    // pick up later.
                    if (!(FlutterFirebaseMessagingBackgroundService.j.c as AtomicBoolean).get()) {
                        Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.")
                        queue.add(intent)
                        queued = true
                    }
                }
                if (!queued) {
                    // This thread blocks until the latch handed to the main-thread task reaches
                    // zero. If the wait is interrupted, that is only logged and the item is
                    // completed anyway.
                    val latch = CountDownLatch(1)
                    Handler(context.mainLooper).post(MainThreadTask(17, intent, latch))
                    try {
                        latch.await()
                    } catch (e: InterruptedException) {
                        Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e)
                    }
                }
            } else {
                Log.w(
                    "FLTFireMsgService",
                    "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered."
                )
            }
            // Reached on every path, whether the intent was queued, dispatched or dropped, so each
            // dequeued item is completed exactly once.
            work.complete()
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                // Sets `s` only while `j` is still null. Otherwise this branch does nothing.
                val appStartTrace = target as AppStartTrace
                if (appStartTrace.j == null) {
                    appStartTrace.s = true
                }
            }

            1 -> {
                val future = target as AdRequest<*>
                // `onFinished` runs first on every path, even when the request was canceled or has
                // no callback.
                AdRequest.onFinished(future)
                if (future.callback != null && !future.isCanceled()) {
                    // Only `RequestState.Success` leads to `onSuccess` with `requestResult`. Every
                    // other state goes to `onFail` with `errorResult`.
                    if (future.currentState == RequestState.Success) {
                        future.callback.onSuccess(future.requestResult)
                    } else {
                        future.callback.onFail(future.errorResult)
                    }
                }
            }

            2 -> {
                val report = target as ReportTask
                report.complete(null)
            }

            3 -> {
                // Closes according to the current MRAID state. A RESIZED view gets its web view
                // back at default layout. An EXPANDED view loses its expand container and has its
                // orientation restored. Any other state is hidden, but only if `canHide` allows
                // it.
                val controller = target as MraidController
                val mraidViewState = controller.mraidView.mraidViewState
                val view = controller.mraidView
                if (mraidViewState == MraidViewState.RESIZED) {
                    val webView = view.webViewController.webView
                    try {
                        // Errors while clearing children are swallowed so that the web view is
                        // still re-added and the state still resets to DEFAULT.
                        view.removeAllViews()
                    } catch (th: Throwable) {
                        // failures while clearing the resized layout are ignored
                    }
                    ViewUtils.addView(view, webView, null)
                    view.setViewState(MraidViewState.DEFAULT)
                } else if (mraidViewState == MraidViewState.EXPANDED) {
                    controller.expandContainer?.let {
                        it.removeAllViews()
                        ViewHelper.removeFromParent(it)
                    }
                    // Cleared unconditionally, so a later close cannot touch a container that has
                    // already been detached.
                    controller.expandContainer = null
                    // The orientation is applied only when both an activity and a saved value
                    // exist. The saved value is then cleared, so a repeated close does not reapply
                    // it.
                    controller.findActivity()?.let { activity ->
                        controller.savedOrientation?.let {
                            activity.setRequestedOrientation(it)
                            controller.savedOrientation = null
                        }
                    }
                    view.closeExpanded()
                } else if (view.canHide()) {
                    view.setViewState(MraidViewState.HIDDEN)
                    controller.listener?.onHidden(controller)
                }
            }

            4 -> {
                val task = target as NetworkTask
                task.complete(null)
            }

            5 -> {
                val starter = target as ServiceStarter
                starter.connection.connect()
            }

            6 -> {
                val fade = target as FadeControl
                // `isShowing` drops to false before the animation starts, even when no animation
                // runs because the view or the container is missing.
                fade.isShowing = false
                val fadeView = fade.view
                if (fadeView != null && fade.container != null) {
                    // Fades to alpha 0 over 400 ms on a hardware layer, and `fadeListener`
                    // receives the animation callbacks.
                    fadeView.animate()
                        .alpha(0.0f)
                        .setDuration(400L)
                        .setListener(fade.fadeListener)
                        .withLayer()
                }
            }

            7 -> {
                val ticker = target as ProgressTicker
                var currentTime = ticker.elapsed
                // Elapsed time advances in 16 ms steps only while the view is shown, capped at
                // duration. Example: duration 15000, elapsed 7500 gives progress 50.0, position 7,
                // durationSeconds 15.
                if (ticker.view.isShown) {
                    val controllerRef = ticker.controllerRef
                    currentTime = (currentTime + 16).coerceAtMost(ticker.duration)
                    ticker.elapsed = currentTime
                    val duration = ticker.duration
                    // Progress is a float percentage, but `position` and `durationSeconds` come
                    // from integer division and are truncated toward zero.
                    val progress = currentTime * 100.0f / duration
                    val durationSeconds = (duration / 1000).toInt()
                    val position = (currentTime / 1000).toInt()
                    (controllerRef.value as MraidController).progressControl?.onProgress(progress, position, durationSeconds)
                }
                // While the view is hidden, elapsed does not advance, so the runnable keeps
                // polling every 16 ms without making progress.
                if (currentTime < ticker.duration) {
                    ticker.view.postDelayed(this, 16L)
                } else {
                    val controllerRef = ticker.controllerRef
                    val controller = controllerRef.value as MraidController
                    val progressControl = controller.progressControl
                    progressControl?.onComplete()
                    // After `onComplete`, the controller closes automatically only if the view is
                    // not destroyed, `autoClose` is set and `closeDelay` is positive.
                    if (!controller.mraidView.destroyed.get() && controller.autoClose && controller.closeDelay > 0.0f) {
                        controller.close()
                    }
                }
            }

            8 -> {
                // Worker loop: each pass takes one task from `awaitTaskToRun` under the runner's
                // monitor. A null task ends the loop, and with it this thread's run.
                while (true) {
                    val runner = target as TaskRunner
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    }
                    if (task == null) {
                        return
                    }
                    // A task handed out by the runner must have a queue. A null queue throws here.
                    val taskQueue = task.queue!!
                    val startNanos: Long
                    // Checked once per task. A `startNanos` of -1 is never read, because every
                    // elapsed-time calculation is guarded by the same flag.
                    val isLoggable = TaskRunner.logger.isLoggable(Level.FINE)
                    if (isLoggable) {
                        startNanos = System.nanoTime()
                        TaskLog.log(task, taskQueue, "starting")
                    } else {
                        startNanos = -1
                    }
                    try {
                        TaskRunner.runTask(runner, task)
                    } catch (th: Throwable) {
                        try {
                            // When a task throws, this runnable is resubmitted to the backend
                            // executor so that another thread keeps draining tasks. The throwable
                            // is then rethrown and ends this thread. Before it leaves, the finally
                            // block logs the failed run's duration.
                            val executor = runner.backend.executor
                            executor.execute(this)
                            throw th
                        } finally {
                            if (isLoggable) {
                                val elapsedNanos = System.nanoTime() - startNanos
                                TaskLog.log(
                                    task,
                                    taskQueue,
                                    "failed a run in " + TaskLog.formatDuration(elapsedNanos)
                                )
                            }
                        }
                    }
                    if (isLoggable) {
                        val elapsedNanos = System.nanoTime() - startNanos
                        TaskLog.log(
                            task,
                            taskQueue,
                            "finished run in " + TaskLog.formatDuration(elapsedNanos)
                        )
                    }
                }
            }

            9 -> {
                val connection = target as IgniteConnection
                // The bind happens under `connection.lock`, and nothing is bound while the
                // connection has no context.
                synchronized(connection.lock) {
                    val intent = Intent().apply {
                        setClassName(
                            connection.packageName,
                            "com.digitalturbine.ignite.cl.IgniteRemoteService"
                        )
                    }
                    connection.context?.let { context ->
                        try {
                            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                        } catch (th: Throwable) {
                            IgniteLog.instance.logger?.e("Failed to bind IgniteRemoteService", th)
                            // Failures whose message contains "Too many bind requests" are only
                            // logged. Every other failure, including one with a null message, is
                            // also reported as `IGNITE_SERVICE_UNAVAILABLE`.
                            if (th.message == null || !th.message!!.contains("Too many bind requests")) {
                                ErrorReporter.report(
                                    ErrorCategory.ONE_DT_GENERAL_ERROR,
                                    ErrorFactory.create(
                                        th,
                                        ErrorCode.IGNITE_SERVICE_UNAVAILABLE
                                    )
                                )
                            }
                        }
                    }
                }
            }

            10 -> {
                val sync = target as ShortcutSync
                val context = sync.context
                @Suppress("DEPRECATION")
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)

                // Without a ShortcutManager the whole sync is skipped.
                if (shortcutManager != null) {
                    val shortcutsInfo: zzr? = zzt.a(context)
                    val dynamicShortcuts = ShortcutSync.collect(shortcutManager.dynamicShortcuts)
                    val pinnedShortcuts = ShortcutSync.collect(shortcutManager.pinnedShortcuts)

                    // When `zzt.a` returns info with `d > 0`, a remote read call is made with both
                    // shortcut lists and continued through `DispatchHolder(10, ...)`. Otherwise
                    // both lists are filtered locally and wrapped, each paired with a `zzhd.zzi()`
                    // value, in an already-completed task.
                    val commitShortcutsTask = if (shortcutsInfo != null && shortcutsInfo.d > 0) {
                        val apiOptions = Api.ApiOptions.NO_OPTIONS
                        val apiSettings = GoogleApi.Settings.DEFAULT_SETTINGS
                        val api = ShortcutsClient.api
                        val apiInstance = ShortcutsClient(context, api, apiOptions, apiSettings)
                        @Suppress("DEPRECATION")
                        apiInstance.doRead(TaskApiCall.builder().setMethodKey(6744)
                            .setFeatures(*zzd.b)
                            .setAutoResolveMissingFeatures(false)
                            .run(
                                CallHolder(
                                    apiInstance,
                                    shortcutsInfo,
                                    dynamicShortcuts,
                                    pinnedShortcuts
                                )
                            ).build()).continueWith(zzio.zza(), DispatchHolder(
                            10,
                            dynamicShortcuts,
                            pinnedShortcuts
                        ))
                    } else {
                        val commitDyn = ShortcutSync.filter(dynamicShortcuts)
                        val emptyDyn = zzhd.zzi()
                        val commitPinned = ShortcutSync.filter(pinnedShortcuts)
                        val emptyPinned = zzhd.zzi()
                        Tasks.forResult(zzg(commitDyn, emptyDyn, commitPinned, emptyPinned))
                    }

                    // Both branches produce a Task, and its success result is handed to
                    // `SuccessListener(shortcutManager, 17)` on the `zzio.zza()` executor.
                    commitShortcutsTask.addOnSuccessListener(
                        zzio.zza(),
                        SuccessListener(shortcutManager, 17)
                    )
                }
            }

            11 -> {
                (target as PlayGamesAppShortcutsActivity).let { activity ->
                    @Suppress("DEPRECATION")
                    activity.startActivityForResult(activity.b, 1005000001)
                    // `System.exit` ends the process right after `finish`, so nothing after it
                    // runs in this process.
                    activity.finish()
                    System.exit(0)
                }
            }

            12 -> {
                val scheduler = target as FetchScheduler
                var execute = false
                // `canFetch` is checked and `fetchInProgress` is set while holding the scheduler's
                // monitor, so two concurrent runs cannot both begin a fetch.
                synchronized(scheduler) {
                    execute = scheduler.canFetch()
                    if (execute) {
                        synchronized(scheduler) {
                            scheduler.fetchInProgress = true
                        }
                    }
                }

                if (execute) {
                    val backoff: BackoffMetadata = scheduler.metadataStore.readBackoffMetadata()
                    val timestamp = scheduler.clock.currentTimeMillis()
                    // A fetch inside the backoff window is only rescheduled. For example, with a
                    // backoff end of 60000 ms and a current time of 30000 ms, `scheduleRetry` runs
                    // and no id or token is requested.
                    if (Date(timestamp).before(backoff.backoffEndTime)) {
                        scheduler.scheduleRetry()
                    } else {
                        val idProvider = scheduler.idProvider as InstallationIdProvider
                        val idTask = idProvider.getId()
                        val tokenTask = idProvider.getToken()
                        // `whenAllComplete` waits for both the id and the token even if one of
                        // them fails, so `FetchContinuation` sees both outcomes.
                        val allComplete = Tasks.whenAllComplete(idTask, tokenTask)
                        val continuation = FetchContinuation(scheduler, idTask, tokenTask, 2)
                        val fetchTask = allComplete.continueWithTask(scheduler.executor, continuation)
                        // `CompletionContinuation` runs once the fetch task finishes, whether it
                        // succeeded or failed, because `whenAllComplete` itself does not fail.
                        Tasks.whenAllComplete(fetchTask)
                            .continueWith(
                                scheduler.executor,
                                CompletionContinuation(7, scheduler, fetchTask)
                            )
                    }
                }
            }

            13 -> {
                val action = target as PendingAction
                // The action runs with its own stored argument, on whichever thread runs this
                // runnable.
                action.execute(action.argument)
            }

            14 -> {
                // Posted by `processWorkQueue` when both work sources are empty. The outer
                // runnable's target supplies the `CallHolder` whose service gets `c()`.
                val processor = (target as TaskRunnable).target as CallHolder
                (processor.service as a_2).c()
            }

            15 -> {
                processWorkQueue()
            }

            16 -> {
                val uploadScheduler = target as UploadScheduler
                val uploadService = uploadScheduler.owner as zzpf
                uploadService.L()
            }

            17 -> {
                val serviceHolder = target as zzne
                val service = serviceHolder.d
                val context = (service.c as zzib).b
                // Passes a ComponentName for AppMeasurementService, built in the owner's context,
                // to `r0`.
                service.r0(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
            }

            18 -> {
                val holder = target as ServiceHolder
                val service = (holder.service as zzne).d
                val worker = (service.c as zzib).h
                // `zzib.j` is applied to the worker before `ConnectTask(service, 0)` is handed to
                // it through `p0`.
                zzib.j(worker)
                worker.p0(ConnectTask(service, 0))
            }

            19 -> {
                // Runs when the app is backgrounded. It logs the event, sets the persisted
                // `backgrounded` flag and `f`, and may stop the session timer. It may then send an
                // update call and schedule a batch upload.
                val eventTracker = target as EventTracker
                val session = eventTracker.holder.service as zzob
                session.g0()

                val owner = session.c as zzib
                val logger = owner.g
                zzib.j(logger)
                logger.o.a("Application going to the background")

                val persistedConfig = owner.f
                zzib.g(persistedConfig)
                persistedConfig.backgrounded.set(true)
                session.g0()
                session.f = true

                val settings = owner.e
                // The session timer is updated with the recorded realtime and its timeout task is
                // cancelled, but only when `settings.u0()` is false.
                if (!settings.u0()) {
                    val sessionTimer = session.h
                    sessionTimer.update(eventTracker.realtimeMillis, false, false)
                    (sessionTimer.timeoutTask as TimeoutTask).cancel()
                }

                zzib.j(logger)
                logger.n.b("Application backgrounded at: timestamp_millis", eventTracker.timestampMillis)

                val lifecycleComponent = owner.n
                zzib.i(lifecycleComponent)
                lifecycleComponent.g0()
                lifecycleComponent.h0()
                val componentOwner = lifecycleComponent.c as zzib
                val client = componentOwner.o()
                client.g0()
                client.h0()
                var sendUpdate = true
                // The update call is skipped only when `n0()` is true and `L0()` is below 242600.
                // In every other case `w0(true)` is computed and sent through `ServiceCall` type
                // 2.
                if (client.n0()) {
                    val versionSource = (client.c as zzib).j
                    zzib.g(versionSource)
                    if (versionSource.L0() < 242600) {
                        sendUpdate = false
                    }
                }
                if (sendUpdate) {
                    val updateClient = componentOwner.o()
                    updateClient.g0()
                    updateClient.h0()
                    val result = updateClient.w0(true)
                    updateClient.u0(ServiceCall(updateClient, result, 2))
                }

                if (settings.q0(null, zzfx.N0)) {
                    val versionSource = owner.j
                    zzib.g(versionSource)
                    val context = owner.b
                    // The latency is a fixed 1000 ms when `F0` is true for this package. Otherwise
                    // it is read through `n0` with `zzfx.E`, and the result is passed to `k0` on
                    // `owner.v`.
                    val latency = if (versionSource.F0(context.getPackageName(), settings.e)) {
                        1000L
                    } else {
                        settings.n0(context.getPackageName(), zzfx.E)
                    }
                    zzib.j(logger)
                    logger.p.b("[sgtm] Scheduling batch upload with minimum latency in millis", latency)
                    zzib.f(owner.v)
                    owner.v.k0(latency)
                }
            }

            20 -> {
                // Builds the upload components in a fixed order, calling `i0()` on each before it
                // is assigned, so later components see the earlier ones in place. It then marks
                // `n` as true, prepares the database, prunes stale trigger URIs and records the
                // first-run time before calling `L()`.
                val uploadService = target as zzpf
                uploadService.d().g0()
                uploadService.l = zzhj(uploadService)

                val database = UploadDatabase(uploadService)
                database.i0()
                uploadService.d = database

                uploadService.d0().f = Preconditions.checkNotNull(uploadService.b)

                val uploadTimeStore = zznm(uploadService)
                uploadTimeStore.i0()
                uploadService.j = uploadTimeStore

                val eventStore = EventStore(uploadService)
                eventStore.i0()
                uploadService.g = eventStore

                val uploadStore = UploadStore(uploadService)
                uploadStore.i0()
                uploadService.i = uploadStore

                val zzojComponent = zzoj(uploadService)
                zzojComponent.i0()
                uploadService.f = zzojComponent

                uploadService.e = UploadScheduler(uploadService)

                // A mismatch between `s` and `t` is only logged, and initialization continues
                // regardless.
                if (uploadService.s != uploadService.t) {
                    val logger = uploadService.c()
                    val s = uploadService.s
                    val t = uploadService.t
                    logger.h.c(s, t, "Not all upload components initialized")
                }
                uploadService.n.set(true)

                val logger = uploadService.c()
                logger.p.a("UploadController is now fully initialized")

                uploadService.d().g0()
                val uploadDatabase = uploadService.d
                zzpf.S(uploadDatabase)
                uploadDatabase.initialize()

                val triggerDatabase = uploadService.d
                zzpf.S(triggerDatabase)
                triggerDatabase.g0()
                triggerDatabase.h0()

                // Rows are deleted only when the database is available and the `v0` window is
                // non-zero. The comparison is absolute in both directions: with a current time of
                // 100000 and a window of 5000, a row at 94000 (difference 6000) is deleted and a
                // row at 104000 (difference 4000) is kept.
                if (triggerDatabase.isAvailable() && zzfx.v0.a(null) as Long != 0L) {
                    val dbHelper = triggerDatabase.getDatabase()
                    val owner = triggerDatabase.c as zzib
                    val timeAsString = owner.l.currentTimeMillis().toString()
                    val configStr = zzfx.v0.a(null).toString()

                    val deleted = dbHelper.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", arrayOf(
                        timeAsString, configStr
                    ))
                    if (deleted > 0) {
                        val log = owner.g
                        zzib.j(log)
                        log.p.b("Deleted stale trigger uris. rowsDeleted", deleted)
                    }
                }

                // The current time is written only while the stored value is 0, so an earlier
                // value is never overwritten.
                val timeUnset = uploadService.j.j.a() == 0L
                if (timeUnset) {
                    val timeStore = uploadService.j
                    val currentTimeVal = uploadService.m().currentTimeMillis()
                    timeStore.j.b(currentTimeVal)
                }

                uploadService.L()
            }

            21 -> {
                val uploadTrigger = target as zzw
                val owner = uploadTrigger.a
                zzib.f(owner.v)
                // Passes the value read from `zzfx.D` to `k0` on the owner's `v` component.
                owner.v.k0(zzfx.D.a(null) as Long)
            }

            22 -> {
                val owner = target as zzib
                val eligibility = owner.j
                zzib.g(eligibility)
                eligibility.g0()

                // Only when `A0()` returns 1 is any existing registration unregistered and a new
                // thread started with `BackgroundTask` type 3. Any other value only logs that the
                // app is not eligible.
                if (eligibility.A0() == 1L) {
                    val lifecycleComponent = owner.n
                    zzib.i(lifecycleComponent)
                    lifecycleComponent.g0()

                    val registration = lifecycleComponent.n

                    registration?.unregister()

                    zzib.i(lifecycleComponent)

                    val thread = Thread(BackgroundTask(lifecycleComponent, 3))
                    thread.start()
                } else {
                    val log = owner.g
                    zzib.j(log)
                    log.k.a("registerTrigger called but app not eligible")
                }
            }

            23 -> {
                val countdownView = target as CountdownView
                // With no listener, nothing runs and nothing is reposted, so the countdown stops.
                countdownView.listener?.let { listener ->
                    val state = countdownView.state
                    val tickLen = 50L
                    var progress = state.elapsed
                    if (countdownView.isShown) {
                        progress += tickLen
                        state.elapsed = progress
                        val duration = state.duration
                        // Each shown tick adds 50 ms. For example, with a duration of 5000,
                        // elapsed 2450 becomes 2500, which reports 50 percent and ceil(2500 /
                        // 1000.0) = 3 seconds left.
                        listener.onCountdown(
                            (100L * progress / duration).toInt(),
                            ceil((duration - progress) / 1000.0).toInt()
                        )
                    }
                    if (state.elapsed < state.duration) {
                        countdownView.postDelayed(this, tickLen)
                    } else {
                        countdownView.finish()
                        // The finish callback fires only when `closeDelay` is positive, and
                        // `finish` is always called first.
                        if (state.closeDelay > 0.0f) {
                            countdownView.callback?.onCountdownComplete()
                        }
                    }
                }
            }

            24 -> {
                try {
                    // Activation happens only once per process while the library reports itself
                    // inactive. Any failure goes to `ErrorLog` instead of propagating.
                    if (!Omid.isActive()) {
                        Omid.activate(target as Context)
                        Omid.updateLastActivity()
                        OmidSession.partner = Partner.createPartner("Appodeal", "1.6.3")
                        OmidSession.active.set(true)
                    }
                } catch (th: Throwable) {
                    ErrorLog.report(th)
                }
            }

            25 -> {
                val settle = target as SettleRunnable
                // Cleared first so the settle runnable can be posted again from within the calls
                // below.
                settle.isPosted = false

                val sheet = settle.behavior as BottomSheetBehavior<*>
                val dragHelper = sheet.M
                // While the drag helper is still settling, settling continues toward
                // `targetState`. Otherwise, if `L` equals 2, `C` is called with `targetState`.
                if (dragHelper != null && dragHelper.isSettling()) {
                    settle.continueSettling(settle.targetState)
                } else if (sheet.L == 2) {
                    sheet.C(settle.targetState)
                }
            }

            26 -> {
                val liveData = target as androidx.lifecycle.E_2
                // Under the monitor of `a`, the pending value `f` is read and replaced with `k`.
                // `j` then receives the old value outside the lock.
                val original = synchronized(liveData.a) {
                    val pending = liveData.f
                    liveData.f = androidx.lifecycle.E_2.k
                    pending
                }
                liveData.j(original)
            }

            27 -> {
                val rollingBCView = target as RollingBCView
                // The scroll state is reset to 0 before `populate`, so population runs with a
                // reset scroll state.
                rollingBCView.setScrollState(0)
                rollingBCView.populate()
            }

            28 -> {
                val mediaView = target as MediaView
                // Rebuilds the media API in order: children and the old component API are dropped,
                // a fresh API is created from the construction context, and it is attached before
                // being initialized with the same parameters and this view.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }

            else -> {
                // Covers every type without a branch of its own, including negative values and
                // values above 28.
                TimeoutHandler.handle(target as TimeoutHandler)
            }
        }
    }
}
