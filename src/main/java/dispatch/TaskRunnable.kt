/*
 * Runs one of about thirty small jobs picked by kind, each casting target and arg to the types its
 * branch needs. Many branches only forward the pair to a static method, while others complete task
 * sources, swap providers under a lock, set up thread priority and policy before running a task,
 * or update a stored crash session value and then schedule work on a background worker. No state
 * is kept between calls beyond what the targets themselves hold, and kinds above 28 all fall
 * through to the FilePreferences branch.
 */
package dispatch

import ad.render.AdManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.StrictMode
import app.dispatch.DispatchRunnable
import app.webview.ScriptEvaluator
import async.TaskExecutor
import audio.AudioState
import callbacks.ScriptCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.AppStartTrace
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.z2_2
import components.LazySet
import components.OptionalProvider
import core.AdLoadCallback
import crashlytics.AsyncListCallback
import crashlytics.CrashlyticsController
import crashlytics.common.EventSender
import crashlytics.common.StringSanitizer
import crashlytics.concurrency.Workers
import crashlytics.metadata.CrashFileFinder
import creative.BrokenCreativeEvent
import events.Event
import events.EventHandler
import executors.CompletableTask
import executors.ThreadConfig
import firebase.FirebaseRequest
import firebase.ReadyCallback
import handlers.PairHandler
import handlers.ValuePair
import inject.Provider
import instances.InstanceStore
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider
import perf.ApplicationProcessState
import perf.TraceMetric
import perf.TraceMetricBuilder
import player.CreativePlayer
import prefs.PreferenceRecord
import firebasecore.FirebaseAppRegistry
import results.TaskResult
import scheduling.TaskHolder
import settings.PreferenceSource
import tasks.SuccessTaskRunnable
import work.WorkProcessor
import work.WorkerWrapper
import work.constraints.ConstraintController
import work.constraints.trackers.ConstraintTracker
import work.foreground.WorkForegroundRunnable
import work.futures.CancelledState
import work.futures.SettableFuture
import work.model.WorkGenerationalId

/**
 * A wrong target or arg for the chosen kind surfaces as ClassCastException only when run executes.
 */
@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Forwarding branches use nullable casts, so a null target or arg reaches the static
            // method unchanged.
            0 -> ReportingController.b(target as ReportingController?, arg as ReportingEvent?)
            1 -> ReportingController.a(target as ReportingController?, arg as ReportingTracker?)
            2 -> {
                AppStartTrace.w
                target as AppStartTrace
                // The builder is built here, and the metric is always passed with
                // FOREGROUND_BACKGROUND as its state.
                val metric = (arg as TraceMetricBuilder).build() as TraceMetric
                target.c.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            3 -> MRAIDNativeFeatureProvider.b(target as MRAIDNativeFeatureProvider?, arg as String?)
            4 -> {
                target as PairHandler
                (arg as ValuePair).let { crashPayload ->
                    target.handle(crashPayload.first, crashPayload.second)
                }
            }
            // A null or empty script is skipped, and otherwise the result goes to a ScriptCallback
            // with kind 6 bound to the same evaluator.
            5 -> {
                target as ScriptEvaluator
                (arg as String?)?.let { script ->
                    if (script.isNotEmpty()) {
                        target.evaluate(script, ScriptCallback(target, 6))
                    }
                }
            }
            6 -> {
                target as CreativePlayer
                val event = arg as BrokenCreativeEvent
                // With no listener nothing happens. A listener must be a SuccessTaskRunnable whose
                // target is an AdManager, or the cast throws.
                target.listener?.let {
                    val adManager = (it as SuccessTaskRunnable).target as AdManager
                    adManager.onBrokenCreative(event)
                }
            }
            7 -> {
                val id = arg as WorkGenerationalId
                (target as WorkProcessor).onExecuted(id, false)
            }
            // Only cancels the given future, with interruption, when the wrapper's own future is
            // already cancelled, and otherwise leaves it untouched.
            8 -> {
                target as WorkerWrapper
                val future = arg as SettableFuture
                if (target.future.value is CancelledState) {
                    future.cancel(true)
                }
            }
            9 -> {
                target as String
                val tcs = arg as TaskCompletionSource<Any?>
                FirebaseAppRegistry.appCache.let { registry ->
                    try {
                        // An IllegalStateException from delete is swallowed, so the task still
                        // succeeds with null. Any other exception, including one from getInstance,
                        // fails the task instead.
                        val app = FirebaseRequest.getInstance(target)
                        try {
                            app.delete()
                        } catch (e: IllegalStateException) {
                            // ignore
                        }
                        tcs.setResult(null)
                    } catch (e: Exception) {
                        tcs.setException(e)
                    }
                }
            }
            // This branch makes provide effectively one-shot. It checks that delegate is still
            // EMPTY_PROVIDER, swaps in the provider and clears handler under the lock, then
            // notifies the previous handler outside the lock. A second call throws
            // IllegalStateException.
            10 -> {
                target as OptionalProvider
                val provider = arg as Provider
                if (target.delegate === OptionalProvider.EMPTY_PROVIDER) {
                    val handler = synchronized(target) {
                        val previousProvider = target.handler
                        target.handler = null
                        target.delegate = provider
                        previousProvider
                    }
                    handler.handle(provider)
                } else {
                    throw IllegalStateException("provide() can be called only once.")
                }
            }
            11 -> {
                target as LazySet
                val provider = arg as Provider
                // Before values exist, the provider is queued unresolved. After that,
                // provider.get() is called while the lock is held and its value is added.
                synchronized(target) {
                    if (target.values == null) {
                        target.providers.add(provider)
                    } else {
                        target.values.add(provider.get())
                    }
                }
            }
            12 -> {
                // The entry's key is the handler and arg is the event, so the entry's value is not
                // used.
                val entry = target as Map.Entry<*, *>
                (entry.key as EventHandler<Any?>).handle(arg as Event<Any?>)
            }
            13 -> {
                Store.a(target as Int?, arg as String?)
            }
            // The priority and policy are set on the current thread and are not restored after the
            // task, so they stay in effect for later work on that thread.
            14 -> {
                target as ThreadConfig
                val task = arg as Runnable
                android.os.Process.setThreadPriority(target.priority)
                target.threadPolicy?.let {
                    StrictMode.setThreadPolicy(it)
                }
                task.run()
            }
            // The callable's value completes the task, and an Exception fails it. An Error is not
            // caught and propagates out of run.
            15 -> {
                target as Callable<*>
                val holder = arg as TaskHolder
                val task = holder.task as CompletableTask
                try {
                    val value = target.call()
                    task.complete(value)
                } catch (e: Exception) {
                    task.fail(e)
                }
            }
            16 -> {
                z2_2.a(target as BidTokenCallback?, arg as AdLoadCallback?)
            }
            17 -> {
                FlutterFirebaseMessagingBackgroundService.j.G(
                    target as Intent?,
                    arg as CountDownLatch?
                )
            }
            18 -> {
                // target is only type-checked. The source is completed with TaskResult(0), and if
                // setResult throws, that exception is offered to the same source.
                val taskCompletionSource = arg as TaskCompletionSource<Any?>
                target as InstanceStore
                try {
                    taskCompletionSource.setResult(TaskResult(0))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            // tracker.currentState is read once per controller, and currentValue is stored before
            // updateCallback sees the same state.
            19 -> {
                target as List<*>
                val tracker = arg as ConstraintTracker
                target.forEach {
                    it as ConstraintController<Any?>
                    val state = tracker.currentState
                    it.currentValue = state
                    it.updateCallback(it.callback, state)
                }
            }
            20 -> {
                com.vungle.ads.internal.load.c_2.a(
                    target as com.vungle.ads.internal.load.g_2?,
                    arg as com.vungle.ads.internal.model.b_2?
                )
            }
            21 -> {
                com.vungle.ads.internal.load.i_2.a(
                    target as com.vungle.ads.internal.load.j_2?,
                    arg as Throwable?
                )
            }
            22 -> {
                // The value is read first and then applied, so the record gets whatever the source
                // holds at run time.
                val preferences = (target as PreferenceSource).readValue()
                (arg as PreferenceRecord).update(preferences)
            }
            23 -> {
                target as CrashlyticsController
                target.setValue(arg as String?, false)
            }
            24 -> {
                target as AsyncListCallback
                // The value is cut to at most 1024 characters before comparison. For example, if
                // "abc" is already stored and "abc" comes in, the branch returns without
                // scheduling anything, and null against null also counts as unchanged.
                val value = arg as String?
                val crashFileFinder = target.metadata.crashFileFinder
                val sessionFile = StringSanitizer.sanitize(1024, value)
                val atomicMarkableReference = crashFileFinder.markedReference as AtomicMarkableReference<*>

                // The compare and the set happen under the reference's monitor so two runs cannot
                // both see the old value. The mark is set to true, and the DispatchRunnable with
                // kind 14 is submitted after the lock is released.
                synchronized(atomicMarkableReference) {
                    val reference = (crashFileFinder.markedReference as AtomicMarkableReference<*>).reference as String?
                    val unchanged = if (sessionFile == null) reference == null else sessionFile == reference
                    // Nothing to persist when the value is unchanged
                    if (unchanged) {
                        return
                    }
                    (crashFileFinder.markedReference as AtomicMarkableReference<String?>).set(sessionFile, true)
                }
                (crashFileFinder.workers as Workers).backgroundWorker.submit(DispatchRunnable(crashFileFinder, 14))
            }
            25 -> {
                target as WorkForegroundRunnable
                val future = arg as SettableFuture
                // The foreground info future is forwarded unless the target's future is already
                // cancelled. In that case future is cancelled with interruption.
                if (target.future.value !is CancelledState) {
                    future.setFuture(target.worker.foregroundInfoAsync)
                } else {
                    future.cancel(true)
                }
            }
            26 -> {
                // onReady runs after the manager is stored, even when it is null.
                AudioState.audioManager = (target as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                (arg as ReadyCallback).onReady()
            }
            // Every Throwable from execute, Errors included, is swallowed, so this branch never
            // throws past the cast.
            27 -> {
                target as TaskExecutor
                try {
                    target.execute(arg)
                } catch (e: Throwable) {
                }
            }
            28 -> {
                // Sends the finder's key together with the list passed as arg, both of which may
                // be null.
                val crashFileFinder = target as CrashFileFinder
                (crashFileFinder.eventSender as EventSender).send(
                    crashFileFinder.key as String?,
                    arg as List<*>?
                )
            }
            else -> {
                // Every kind not matched above, not only 29, lands here.
                FilePreferences.a(target as FilePreferences?, arg as HashMap<String, Any?>?)
            }
        }
    }
}
