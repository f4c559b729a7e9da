/*
 * Packs a task selector and up to three untyped operands into one Runnable whose run method
 * switches on kind. Each branch casts receiver, first and second to the types it expects, so a
 * mismatch throws ClassCastException when the task runs, not when it is built. Branches encrypt
 * device signals into a protobuf builder, forward media and action events to listeners, load and
 * show ads with failures routed back to their listeners, complete a Task after processing an
 * intent, and refresh a player's media-period queue.
 */
package io.bidmachine

import actions.ActionData
import ads.AdLoadListener
import ads.AdLoader
import ads.AdPresenter
import ads.AdShowCallback
import ads.AdShowListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Pair
import app.ads.SessionKey
import buttons.ActionButton
import collect.FrozenList
import collect.ListBuilder
import collectors.EventCollector
import com.google.android.gms.tasks.TaskCompletionSource
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindingTarget
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindingWrapper
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import com.moloco.sdk.internal.publisher.PrefsProvider
import dispatch.EventDispatcher
import events.ActionEvent
import failures.AdFailure
import gam.GamLoadListener
import gam.GamLoader
import gam.GamPresenter
import gam.GamRegistry
import gam.GamShowCallback
import gam.GamShowListener
import io.bidmachine.protobuf.sdk.MaskedSignals
import media.LoadInfo
import media.PeriodId
import mediaevents.LoadData
import mediaevents.MediaEventListener
import messaging.IntentProcessor
import net.pubnative.lite.sdk.UserAgentProvider
import overlays.OverlayView
import playback.CollectorBridge
import playback.PeriodInfo
import players.PlayerCore
import reporting.ErrorReporter
import shared.StateHolder
import tasks.KeyedTask
import wrappers.CallbackHolder

// Runs one of several tasks, chosen by [kind], on the objects it was given.
class TaskRunnable(receiver: Any?, first: Any?, second: Any?, kind: Int) : Runnable {
    /**
     * Values 0 through 12 have their own branches; any other value, including a negative one, runs
     * the final player-load branch.
     */
    val kind: Int = kind
    /**
     * Its role depends on kind, for example the builder's data source, a dispatcher, a loader, a
     * presenter or a registry.
     */
    val receiver: Any? = receiver
    val first: Any? = first
    val second: Any? = second

    override fun run() {
        when (kind) {
            0 -> {
                val deviceInfo = receiver as DeviceInfo
                val model = deviceInfo.model
                val sessionKey = second as SessionKey
                val builder = first as MaskedSignals.Builder
                // Each builder field is set only when its source value is non-null, so a null
                // model or HWV leaves that field untouched.
                if (model != null) {
                    builder.model = SignalBytes.wrap(sessionKey.encryptObject(PrefsProvider.encode(model)))
                }
                val hwv = deviceInfo.getHWV()
                if (hwv != null) {
                    builder.hwv = SignalBytes.wrap(sessionKey.encryptObject(PrefsProvider.encode(hwv)))
                }
            }
            1 -> {
                val dispatcher = receiver as EventDispatcher
                val index = dispatcher.index
                // The data may be null and is passed on as is; index and periodId are read from
                // the dispatcher when the task runs, not when it was created.
                val data = second as LoadData?
                (first as MediaEventListener).onEvent(index, dispatcher.periodId, data)
            }
            2 -> {
                val button = receiver as ActionButton
                val event = first as ActionEvent
                val listener = button.listener
                // With no listener registered, the event is dropped without any callback.
                if (listener != null) {
                    listener.onAction(button, event, second as ActionData?)
                }
            }
            3 -> {
                val registry = receiver as GamRegistry
                val task = first as KeyedTask
                val format = second as AdsFormat?
                task.run()
                val key = task.key as String?
                synchronized(registry.lock) {
                    val map = registry.formats.get(format) as MutableMap<Any?, Any?>?
                    map?.remove(key)
                }
            }
            4 -> {
                val loader = receiver as GamLoader
                val context = first as Context?
                val listener = second as GamLoadListener
                try {
                    // The state is written before loading starts and is not reset here if load
                    // throws.
                    loader.state = 2
                    loader.load(context, listener)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    AdFailure.create("Exception loading InternalGAM object", e)
                    listener.onLoadFailed()
                }
            }
            5 -> {
                val presenter = receiver as GamPresenter
                val activity = first as Activity?
                val listener = second as GamShowListener
                try {
                    // As with the loader, the state is set before show and is not rolled back on
                    // failure.
                    presenter.state = 4
                    presenter.show(activity, listener)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    // The failure reaches the outer callback through the listener's holder, so the
                    // listener must be a GamShowCallback whose holder is a CallbackHolder wrapping
                    // an AdProcessCallback, or the cast itself throws.
                    val failure = AdFailure.create("Exception showing InternalGAM object", e)
                    (((listener as GamShowCallback).holder as CallbackHolder).callback as AdProcessCallback)
                        .processShowFail(failure)
                }
            }
            6 -> {
                val overlay = receiver as OverlayView
                val event = first as ActionEvent?
                val listener = overlay.listener
                // The event may be null; without a listener nothing happens.
                if (listener != null) {
                    listener.onAction(overlay, event, second as ActionData?)
                }
            }
            7 -> {
                val context = first as Context?
                val preferences = second as SharedPreferences?
                UserAgentProvider.loadUserAgent(receiver as UserAgentProvider, context, preferences)
            }
            8 -> {
                // The second operand is passed untyped, so the target receives whatever value the
                // task was built with.
                BindingWrapper.bindValue(receiver as BindingTarget, first as String?, second)
            }
            9 -> {
                val loader = receiver as AdLoader
                val context = first as Context?
                val listener = second as AdLoadListener
                try {
                    loader.state = 2
                    loader.load(context, listener)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    // Unlike the GAM loader branch, the created failure and the loader are both
                    // passed to the listener.
                    listener.onLoadFailed(loader, AdFailure.create("Exception loading InternalAd object", e))
                }
            }
            10 -> {
                val presenter = receiver as AdPresenter
                val activity = first as Activity?
                val listener = second as AdShowListener
                try {
                    presenter.state = 4
                    presenter.show(activity, listener)
                } catch (e: Throwable) {
                    ErrorReporter.report(e)
                    // The same holder cast chain as the GAM show branch applies, with
                    // AdShowCallback as the listener type.
                    val failure = AdFailure.create("Exception showing InternalAd object", e)
                    (((listener as AdShowCallback).holder as CallbackHolder).callback as AdProcessCallback)
                        .processShowFail(failure)
                }
            }
            11 -> {
                val intent = first as Intent?
                val completion = second as TaskCompletionSource<Any?>
                val processor = receiver as IntentProcessor
                try {
                    processor.process(intent)
                } finally {
                    // Setting the result in finally completes the Task with null even when process
                    // throws; the exception still propagates out of run.
                    completion.setResult(null)
                }
            }
            12 -> {
                val bridge = receiver as CollectorBridge
                // The list is built once and used both for the frozen copy and for reading its
                // first entry.
                val queue = (first as ListBuilder).build()
                val collector = bridge.collector
                val player = collector.player!!
                val tracker = collector.queueTracker
                tracker.items = FrozenList.copyOf(queue)
                // With an empty queue, head and reading keep their previous values while items
                // becomes empty.
                if (!queue.isEmpty()) {
                    tracker.head = queue.get(0) as PeriodId
                    // The reading period must be non-null whenever the queue has entries, or the
                    // !! throws NullPointerException.
                    tracker.reading = (second as PeriodId?)!!
                }
                // The current period is computed only when unset, from the new items, head and
                // owner.
                if (tracker.current as PeriodId? == null) {
                    tracker.current = StateHolder.findCurrent(
                        player,
                        tracker.items as FrozenList?,
                        tracker.head as PeriodId?,
                        tracker.owner as PeriodInfo?
                    )
                }
                // The tracker is updated with the player's timeline whether or not the queue was
                // empty.
                tracker.update(player.timeline())
            }
            else -> {
                // The Pair must hold an Int first, since a null there throws on the cast, and a
                // nullable PeriodId second; both go to the collector with the load info.
                val collector = ((receiver as DelegateWrapper).primary as PlayerCore).collector as EventCollector
                val pair = first as Pair<*, *>
                collector.notifyLoad(pair.first as Int, pair.second as PeriodId?, second as LoadInfo?)
            }
        }
    }
}
