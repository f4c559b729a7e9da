/*
 * Runs one of many small deferred jobs, chosen by an integer kind, so that one Runnable class can
 * be posted to executors or handlers for unrelated targets. The constructor stores an untyped
 * target and the kind. run casts the target to the type that kind expects and does the job, so a
 * mismatched pair fails with a ClassCastException when it runs. Many kinds pass the target to a
 * static method of its own class. The rest do the work inline: loading an emoji font, ticking a
 * countdown, recreating an activity, flushing marked session metadata, resetting a bandwidth
 * meter, delegating a constrained worker and releasing collected instances.
 */
package app.dispatch

import adapters.AdapterHolder
import adapters.PlaybackEngine
import analytics.EventCollector
import analytics.ListenerEvent
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import audio.AudioServices
import bandwidth.MeterListener
import callbacks.ReplyAdapter
import channel.ReplyChannel
import com.chartboost.sdk.impl.qc_2
import com.chartboost.sdk.impl.rl
import com.chartboost.sdk.impl.zk
import com.inmobi.ads.InMobiAudio
import com.vungle.ads.internal.ui.z_2
import com.vungle.ads.internal.w2_2
import compat.RecreateCallbacks
import compat.RecreateHelper
import constraints.ConstraintsChecker
import core.DeferredTask
import emoji.FontRequestTask
import futures.CancelledMarker
import graphics.TypefaceFactory
import handlers.HandlerTask
import holder.ValueHolder
import io.bidmachine.z0_2
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import loader.WorkManagerProvider
import media.HandlerPoster
import media.NetworkTypeWatcher
import messaging.ChannelCodec
import metadata.KeyValueMap
import metadata.MetadataWriter
import model.FontResult
import net.pubnative.lite.sdk.location.HyBidLocationManager
import player.IdleMonitor
import player.MonitorTarget
import runners.BoundTask
import session.SessionMetadata
import tasks.CountdownTask
import tracing.TraceLabels
import tracking.InstanceManagerApi
import tracking.RemovalCallback
import tracking.TrackingHandler
import ui.PendingAction
import util.StringUtil
import workers.TrackingWorkerLog

/**
 * The caller must pair target and kind. Kinds 0 through 28 each have their own branch, and any
 * other value, negatives included, takes the else branch and casts the target to
 * androidx.activity.l.
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Reaches the loader through the task's target field and asks its JNI bridge to
            // prefetch the default font manager.
            0 -> ((target as TaskCallable).target as FlutterLoader).flutterJni.prefetchDefaultFontManager()
            1 -> {
                target as FontRequestTask
                // Returns early when no callback is set. The check uses the same lock that guards
                // the later success and failure calls.
                synchronized(target.lock) { if (target.callback == null) return }
                try {
                    val info = target.fetchFonts()
                    val code = info.resultCode
                    if (code == 2) {
                        synchronized(target.lock) {}
                    }
                    // Any non-zero result code becomes an exception, and the catch below turns it
                    // into a failure callback. For example, code 1 gives "fetchFonts result is not
                    // OK. (1)".
                    if (code != 0) throw RuntimeException("fetchFonts result is not OK. ($code)")
                    // Trace sections are nested: buildTypeface on the outside, with
                    // createFromFontInfo around typeface creation and MetadataRepo.create around
                    // metadata parsing. Each finally closes its own section, so begin and end stay
                    // paired even when a step throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val result = try {
                        Trace.beginSection(TraceLabels.truncate("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.y(target.context, arrayOf(info), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = z0_2.M(target.context, info.uri)
                        // A missing buffer and a missing typeface are reported the same way, as a
                        // failure to open the file.
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            FontResult(typeface, z0_2.Q(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock, and the safe call skips reporting
                    // if it is now null. On both the success and failure paths, cleanUp runs after
                    // the report.
                    synchronized(target.lock) { target.callback?.N(result) }
                    target.cleanUp()
                } catch (t: Throwable) {
                    // Catching Throwable means errors as well as exceptions from fetching,
                    // typeface creation or parsing all reach the failure callback M.
                    synchronized(target.lock) { target.callback?.M(t) }
                    target.cleanUp()
                }
            }
            2 -> (target as HyBidLocationManager).stopLocationUpdates()
            // Kinds 3 through 6 hand the target to a static method of its own class.
            3 -> com.chartboost.sdk.impl.d_2.a(target as com.chartboost.sdk.impl.d_2)
            4 -> qc_2.a(target as qc_2)
            5 -> rl.l(target as rl)
            6 -> zk.a(target as zk)
            7 -> {
                target as PendingAction; target.invoke()
            }
            8 -> DeferredTask.execute(target as DeferredTask)
            9 -> {
                // Each run decrements remaining under the countdown's lock and acts only at zero
                // or below. With remaining 3, the first two runs just return and the third calls
                // complete. A further run drops remaining to -1 and records an
                // IllegalStateException as the failure instead.
                val countdown = target as CountdownTask
                synchronized(countdown.lock) {
                    // A cancelled countdown is left untouched, so later runs do not decrement it.
                    if (countdown.cancelled) return
                    countdown.remaining--
                    val cnt = countdown.remaining
                    if (cnt > 0) return
                    if (cnt < 0) {
                        val e = IllegalStateException()
                        synchronized(countdown.lock) { countdown.failure = e }
                    } else {
                        countdown.complete()
                    }
                }
            }
            10 -> w2_2.a(target as w2_2)
            11 -> com.vungle.ads.internal.load.g_2.h(target as com.vungle.ads.internal.load.g_2)
            12 -> {
                val activity = target as Activity
                // An activity that is already finishing is not recreated.
                if (activity.isFinishing) return
                val sdk = Build.VERSION.SDK_INT
                // On API 28 and above the platform recreate is used directly.
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate()
                    return
                }
                // True only on API 26 and 27, where the relaunch goes through the reflective
                // relaunch method instead of activity.recreate.
                val isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                val recreate = RecreateHelper.relaunchMethod
                // Relaunch through the activity thread where possible; any failure falls back to a plain recreate
                if ((!isOreo || recreate != null) &&
                    (RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null)
                ) {
                    try {
                        // The activity's token and main thread are read by reflection. If either
                        // one is null, control drops to the plain recreate at the end.
                        val token = RecreateHelper.tokenField.get(activity)
                        if (token != null) {
                            val activityThread = RecreateHelper.mainThreadField.get(activity)
                            if (activityThread != null) {
                                val application = activity.application
                                val callbacks = RecreateCallbacks(activity)
                                // The lifecycle callbacks are registered before the relaunch, and
                                // kind 6 HandlerTask with them and the token is posted first. The
                                // finally posts kind 7 with the application and callbacks even if
                                // the relaunch throws.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = RecreateHelper.mainHandler
                                handler.post(HandlerTask(6, callbacks, token))
                                try {
                                    if (isOreo) {
                                        // On Oreo the relaunch method is invoked on the activity
                                        // thread with the token and fixed null, zero and false
                                        // arguments.
                                        recreate!!.invoke(
                                            activityThread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    handler.post(HandlerTask(7, application, callbacks))
                                }
                                // Returning here skips the fallback recreate once the reflective
                                // path has run.
                                return
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                // Reached when any reflective step is unavailable, returns null or throws.
                activity.recreate()
            }
            13 -> com.vungle.ads.internal.omsdk.c_2.a(target as com.vungle.ads.internal.omsdk.c_2)
            14 -> {
                val metadata = target as SessionMetadata
                // The mark on this reference decides whether a write is due. Reading it and
                // clearing it happen in one synchronized block, so among runs that share this lock
                // only one sees the mark set; the store write then happens outside the lock.
                val userId = metadata.userIdRef as AtomicMarkableReference<String?>
                var changed = false
                var storedUserId: String? = null
                synchronized(userId) {
                    if (userId.isMarked) {
                        storedUserId = userId.reference
                        userId.set(storedUserId, false)
                        changed = true
                    }
                }
                // The stored id is written even when it is null, as long as the mark was set.
                if (changed) (metadata.store as MetadataWriter).writeUserId(metadata.sessionId as String, storedUserId)
            }
            15 -> {
                val holder = target as ValueHolder
                (holder.secondary as AtomicReference<Any?>).set(null)
                // When the mark is set, the key map is copied into an unmodifiable HashMap
                // snapshot under both the holder's lock and the map's own lock, and the mark is
                // cleared. The write then uses the snapshot outside the locks, so later changes to
                // the live map do not affect it.
                val props = synchronized(holder) {
                    val keys = holder.primary as AtomicMarkableReference<KeyValueMap>
                    if (keys.isMarked) {
                        val map = keys.reference
                        val copy = synchronized(map) { Collections.unmodifiableMap(HashMap(map.data)) }
                        keys.set(keys.reference, false)
                        copy
                    } else {
                        null
                    }
                }
                // Nothing is written when the mark was not set.
                if (props != null) {
                    val metadata = holder.metadata as SessionMetadata
                    (metadata.store as MetadataWriter).writeKeys(metadata.sessionId as String, props, holder.isInternal)
                }
            }
            16 -> {
                val watcher = target as NetworkTypeWatcher
                // Returns when the weakly held listener has been cleared.
                val listener = watcher.listenerRef.get() as MeterListener? ?: return
                val networkType = watcher.source.networkType()
                val meter = listener.meter
                // Restart the bandwidth estimate when the network type changes
                synchronized(meter) {
                    val previous = meter.networkType
                    // The meter is reset only when no type has been stored yet (0) or when
                    // resetOnNetworkChange is set.
                    if (previous == 0 || meter.resetOnNetworkChange) {
                        // An unchanged type is ignored once a country code is known. For example,
                        // stored type 4 and new type 4 with a code present returns, but with no
                        // code yet the run goes on to look one up.
                        if (previous == networkType && meter.countryCode != null) return
                        meter.networkType = networkType
                        // Types 1, 0 and 8 are stored but skip the country lookup and the reset.
                        if (networkType == 1 || networkType == 0 || networkType == 8) return
                        // The country code is computed only once. It is the telephony network ISO
                        // if that is non-empty, otherwise the default locale's country, uppercased
                        // in either case.
                        if (meter.countryCode == null) {
                            val context = meter.context
                            val manager = if (context != null) context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? else null
                            val code: String = if (manager != null) {
                                val countryIso = manager.networkCountryIso
                                if (!TextUtils.isEmpty(countryIso)) {
                                    StringUtil.toUpperInvariant(countryIso)
                                } else {
                                    StringUtil.toUpperInvariant(Locale.getDefault().country)
                                }
                            } else {
                                StringUtil.toUpperInvariant(Locale.getDefault().country)
                            }
                            meter.countryCode = code
                        }
                        // The estimate restarts from the meter's initial bitrate for the new type.
                        meter.bitrateEstimate = meter.initialBitrate(networkType)
                        val now = SystemClock.elapsedRealtime()
                        // Elapsed time is reported only while streams are active, and 0 otherwise.
                        // For example, a sample started at 10000 ms and now 12500 ms with one
                        // stream reports 2500.
                        val delay = if (meter.streamCount > 0) (now - meter.sampleStartMs).toInt() else 0
                        meter.notifySample(delay, meter.sampleBytes, meter.bitrateEstimate)
                        // The sample start, byte counters and percentile samples are reset, so the
                        // new estimate does not mix in data from the previous network.
                        meter.sampleStartMs = now
                        meter.sampleBytes = 0L
                        meter.totalTransferred = 0L
                        meter.totalElapsed = 0L
                        val tracker = meter.percentile
                        tracker.samples.clear()
                        tracker.sortOrder = -1
                        tracker.nextIndex = 0
                        tracker.totalWeight = 0
                    }
                }
            }
            17 -> {
                val worker = target as ConstraintTrackingWorker
                // Does nothing if the result future already holds a cancellation marker.
                if (worker.e.value is CancelledMarker) return
                // The delegate's class name comes from the worker input. A null or empty name
                // makes the work fail.
                val className = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = androidx.work.Logger.get()
                if (className == null || className.isEmpty()) {
                    logger.b(TrackingWorkerLog.TAG, "No worker to delegate to.")
                    worker.e.set(ListenableWorker.Result.Failure())
                    return
                }
                // The factory builds the delegate from that class name, and a null delegate also
                // makes the work fail.
                worker.f = worker.workerFactory.a(worker.applicationContext, className, worker.b)
                if (worker.f == null) {
                    logger.a(TrackingWorkerLog.TAG, "No worker to delegate to.")
                    worker.e.set(ListenableWorker.Result.Failure())
                    return
                }
                val workManager = WorkManagerProvider.getInstance(worker.applicationContext)
                // The work spec is looked up by this worker's id, and without it the work fails.
                val workSpec = workManager.workDatabase.workSpecDao().getWorkSpec(worker.id.toString())
                if (workSpec == null) {
                    worker.e.set(ListenableWorker.Result.Failure())
                    return
                }
                // The checker is seeded with only this spec. If any of its constraints is unmet,
                // the result is Retry rather than Failure.
                val tracker = ConstraintsChecker(workManager.trackers, worker)
                tracker.replace(listOf(workSpec))
                if (tracker.areAllConstraintsMet(worker.id.toString())) {
                    logger.a(TrackingWorkerLog.TAG, "Constraints met for delegate $className")
                    try {
                        val delegate = worker.f!!
                        val delegateFuture = delegate.startWork()
                        // On success the delegate's future gets a kind 5 BoundTask as listener,
                        // run on the background executor. This run then returns without setting a
                        // result itself.
                        delegateFuture.addListener(BoundTask(5, worker, delegateFuture), worker.backgroundExecutor)
                        return
                    } catch (t: Throwable) {
                        val message = "Delegated worker $className threw exception in startWork."
                        // The stack trace is logged only when the logger's level is debug or
                        // lower.
                        if (logger.a <= Log.DEBUG) {
                            Log.d(TrackingWorkerLog.TAG, message, t)
                        }
                        // Under worker.c, a set d gives Retry with a constraints-unmet log;
                        // otherwise the result is Failure.
                        synchronized(worker.c) {
                            if (worker.d) {
                                logger.a(TrackingWorkerLog.TAG, "Constraints were unmet, Retrying.")
                                worker.e.set(ListenableWorker.Result.Retry())
                            } else {
                                worker.e.set(ListenableWorker.Result.Failure())
                            }
                        }
                        return
                    }
                } else {
                    logger.a(TrackingWorkerLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    worker.e.set(ListenableWorker.Result.Retry())
                    return
                }
            }
            18 -> com.vungle.ads.internal.session.b_2.b(target as com.vungle.ads.internal.session.b_2)
            19 -> {
                target as TrackingHandler
                // A stopped handler neither drains the queue nor reschedules itself.
                if (target.stopped) return
                // Release instances whose weak references were cleared and tell the host side
                while (true) {
                    // Drains every reference the queue currently holds. A reference with no
                    // recorded id is skipped.
                    val ref = target.referenceQueue.poll() as WeakReference<*>? ?: break
                    val id = (target.weakIdentifiers as MutableMap<Any?, Any?>).remove(ref) as Long? ?: continue
                    // The id is removed from both the strong and weak maps before the host side is
                    // told.
                    target.strongInstances.remove(id)
                    target.weakInstances.remove(id)
                    val callback = RemovalCallback(id, 0)
                    val api = target.finalizationListener.api as InstanceManagerApi
                    val codec = InstanceManagerApi.codec.value as ChannelCodec
                    // Sends a one-element list holding the id over the removeStrongReference
                    // channel. The reply goes to a kind 15 ReplyAdapter wrapping a
                    // RemovalCallback.
                    ReplyChannel(
                        api.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                        codec,
                        null
                    ).send(listOf(id), ReplyAdapter(callback, 15))
                }
                // Reposting the release task after releaseIntervalMs makes the drain repeat until
                // stopped is set.
                target.handler.postDelayed(target.releaseTask, target.releaseIntervalMs)
            }
            20 -> {
                val collector = target as EventCollector
                // Event 1028 with a kind 25 ListenerEvent is sent at the current event time before
                // the listener set is released.
                collector.sendEvent(collector.currentEventTime(), 1028, ListenerEvent(25))
                collector.listeners.release()
            }
            21 -> {
                z_2.a(true, target as z_2)
            }
            22 -> {
                val monitor = target as IdleMonitor
                // Once idleMs reaches 300000 (five minutes), the owner's idleExpired flag is set
                // and idleMs restarts at 0. Below that, nothing changes.
                if (monitor.idleMs >= 300000L) {
                    (monitor.state.owner as MonitorTarget).idleExpired = true
                    monitor.idleMs = 0L
                }
            }
            23 -> InMobiAudio.a(target as InMobiAudio)
            24 -> com.vungle.ads.internal.ui.view.g_2.a(target as com.vungle.ads.internal.ui.view.g_2)
            25 -> {
                val holder = target as ValueHolder
                (holder.primary as Context).unregisterReceiver(holder.secondary as AdapterHolder)
            }
            26 -> {
                val holder = target as AdapterHolder
                // updatePlayback(3, false) is called only while the holder's state is active.
                if (holder.state.active) {
                    holder.callback.controller.updatePlayback(3, false)
                }
            }
            27 -> {
                val engine = target as PlaybackEngine
                // A fresh audio session id is stored on the session and then passed to the
                // session's handler in a kind 2 BoundTask.
                val sessionId = AudioServices.audioManager(engine.context).generateAudioSessionId()
                val session = engine.audioSession
                session.sessionId = sessionId
                (session.handler as HandlerPoster).post(BoundTask(2, session, sessionId))
            }
            28 -> (target as androidx.activity.ComponentActivity).invalidateMenu()
            else -> {
                val holder = target as androidx.activity.l
                val action = holder.c
                // A null action is skipped, and an action that returns normally is cleared, so it
                // does not run again on a later dispatch.
                if (action != null) { action.run(); holder.c = null }
            }
        }
    }
}
