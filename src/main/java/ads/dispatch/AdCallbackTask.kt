/*
 * Runs one of many unrelated callbacks, chosen by an integer kind, so a single Runnable class can
 * carry any target and argument pair to a handler or executor. The constructor stores kind, target
 * and arg untyped, and run() casts both to the types its branch expects. A mismatched pair
 * therefore fails with a ClassCastException when the task runs, not when it is built. The branches
 * cover ad listener notices, request and operation callbacks, player video size and decoder
 * updates, surface swaps, Flutter engine replacement and one waterfall step that either loads or
 * skips an ad unit. Any kind outside 0 to 28 falls to the last branch.
 */
package ads.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import common.ErrorInfo
import component.Component
import concurrency.Background
import concurrency.Callbacks
import controller.ControllerState
import decoder.DecoderCounters
import decoder.ReuseEvaluation
import dispatcher.EventDispatcher
import engine.PluginEngine
import entrypoint.Entrypoint
import errors.MessageException
import errors.OperationException
import errors.ResultException
import events.AdErrors
import io.bidmachine.B0_2
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlin.jvm.internal.Ref
import media.MediaListener
import media.MediaVideoSizeEvent
import mediavideo.MediaVideoSize
import model.AdEvent
import model.AdStatus
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener
import notifications.NotificationParams
import observer.StateObserver
import operation.PendingOperation
import period.MediaPeriodId
import playback.PlaybackListener
import playback.PlaybackVideoSizeEvent
import playbackperiod.PlaybackPeriodId
import playbackvideo.PlaybackVideoSize
import player.ComponentListener
import player.Format
import player.PlayerTask
import player.VideoSizeEvent
import request.PendingRequest
import restart.RestartPlugin
import result.ResultCallback
import result.ResultResponse
import state.StateHolder
import surface.SurfaceTextureHolder
import tasks.IndexedTask
import video.VideoSize
import video.VideoTask
import waterfall.AdLoadListener
import waterfall.InternalAdTask
import waterfall.LoaderTask
import waterfall.WaterfallLoader

class AdCallbackTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    /**
     * Builds the kind 19 task, which stores format as the player's video format and reports it to
     * analytics.
     */
    constructor(dispatcher: EventDispatcher, format: Format, reuseEvaluation: ReuseEvaluation) : this(19, dispatcher, format)
    override fun run() {
        when (kind) {
            // Kinds 0 to 2 pass arg to the ad's listener unchanged, and a null listener makes them
            // do nothing.
            0 -> {
                val ad = target as Ad
                ad.listener?.onAdFailed(ad, arg as ErrorInfo)
            }
            1 -> {
                val ad = target as Ad
                ad.listener?.onAdStatus(ad, arg as AdStatus)
            }
            2 -> {
                val ad = target as Ad
                ad.listener?.onAdEvent(ad, arg as AdEvent)
            }
            3 -> {
                // Kinds 3 to 6 and 9 only hand target and arg to a static method of the target's
                // class.
                HyBidAdvertisingId.b(target as HyBidAdvertisingId, arg as HyBidAdvertisingId.Listener)
            }
            4 -> {
                PNBitmapDownloader.a(target as PNBitmapDownloader, arg as Bitmap?)
            }
            5 -> {
                PNBitmapDownloader.b(target as PNBitmapDownloader, arg as Exception)
            }
            6 -> {
                HyBidEndCardView.b(target as HyBidEndCardView, arg as CloseButtonListener)
            }
            7 -> {
                // Kinds 7, 8 and 10 differ only in what reaches onError: 7 unwraps the Ref holder,
                // 8 passes a MessageException built from the exception's message alone, so its
                // type and stack trace are dropped, and 10 passes arg as it is.
                val error = (arg as Ref.ObjectRef<*>).element
                (target as ResultCallback).onError(error)
            }
            8 -> {
                val error = MessageException((arg as Exception).message)
                (target as ResultCallback).onError(error)
            }
            9 -> {
                com.mbridge.msdk.config.component.pipeline.a_2.c(
                    target as com.mbridge.msdk.config.component.pipeline.a_2,
                    arg as com.mbridge.msdk.config.component.base.b_2
                )
            }
            10 -> {
                (target as ResultCallback).onError(arg)
            }
            // Kinds 11 to 13 and 20 to 23 look up the callback when the task runs, not when it is
            // built, and then deliver a result, the element of a Ref or an exception.
            11 -> {
                (target as PendingRequest).callback().onResult(arg as ResultResponse)
            }
            12 -> {
                (target as PendingRequest).callback().onError((arg as Ref.ObjectRef<*>).element)
            }
            13 -> {
                (target as PendingRequest).callback().onError(arg as ResultException)
            }
            14 -> {
                // The state is read at run time, so the observer gets whatever the holder has when
                // the task executes, which may be newer than when the task was posted.
                val state = (target as StateHolder).currentState()
                (arg as StateObserver).onStateChanged(state)
            }
            15 -> {
                val activity = target as Activity?
                val plugin = arg as RestartPlugin
                // If the activity is null or not a FlutterActivity, nothing happens. The outer
                // catch covers creating the engine and starting its entrypoint, and the inner
                // catch lets the engine swap go ahead even when plugin registration fails.
                try {
                    val flutterActivity = activity as? FlutterActivity
                    if (flutterActivity != null) {
                        // Create a new engine and start its default entrypoint.
                        val flutterEngine = PluginEngine(plugin.context, null)
                        flutterEngine.executor.run(Entrypoint.createDefault(), null)
                        // Register the plugins with the new engine by reflection.
                        try {
                            GeneratedPluginRegistrant::class.java.getMethod("registerWith", PluginEngine::class.java)
                                .invoke(null, flutterEngine)
                        } catch (e: Exception) {
                            Log.e("TerminateRestartPlugin", "Error registering plugins: $e")
                        }
                        // Swap the activity's engine for the new one by reflection.
                        try {
                            // Writes the activity's private flutterEngine field directly. The
                            // previous engine is destroyed once replaced.
                            val flutterEngineField = FlutterActivity::class.java.getDeclaredField("flutterEngine")
                            flutterEngineField.isAccessible = true
                            val previousEngine = flutterEngineField.get(flutterActivity) as PluginEngine?
                            flutterEngineField.set(flutterActivity, flutterEngine)
                            previousEngine?.destroy()
                        } catch (e: Exception) {
                            Log.e("TerminateRestartPlugin", "Error setting new Flutter engine: $e")
                        }
                    }
                } catch (e: Exception) {
                    Log.e("TerminateRestartPlugin", "Error during engine recreation: $e")
                }
            }
            16 -> {
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)
            }
            17 -> {
                val dispatcher = target as EventDispatcher
                // The new size is stored on the player before event 25 is sent, so anything that
                // reads player.videoSize during the event already sees it; kinds 24 and the last
                // branch follow the same order.
                val player = (dispatcher.listener as ComponentListener).player
                val videoSize = arg as VideoSize
                player.videoSize = videoSize
                player.listeners.sendEvent(25, VideoSizeEvent(videoSize))
            }
            18 -> {
                val dispatcher = target as EventDispatcher
                val counters = arg as DecoderCounters
                // Takes the counters' lock so their latest values are visible
                synchronized(counters) {}
                val listener = dispatcher.listener as ComponentListener
                val player = listener.player
                val analytics = player.analytics
                // The event time is taken for the period currently being read, the counters travel
                // in a VideoTask with kind 14, and videoFormat is cleared only after the event is
                // sent.
                val eventTime = analytics.eventTimeFor(analytics.periodTracker.readingPeriod as MediaPeriodId?)
                analytics.sendEvent(eventTime, 1020, VideoTask(eventTime, counters, 14))
                player.videoFormat = null
            }
            19 -> {
                val dispatcher = target as EventDispatcher
                val listener = dispatcher.listener as ComponentListener
                val format = arg as Format
                val player = listener.player
                player.videoFormat = format
                val analytics = player.analytics
                analytics.sendEvent(analytics.readingEventTime(), 1017, PlayerTask(28))
            }
            20 -> {
                (target as PendingOperation).callback().onResult(arg as ResultResponse)
            }
            21 -> {
                (target as PendingOperation).callback().onError((arg as Ref.ObjectRef<*>).element)
            }
            22 -> {
                (target as PendingOperation).callback().onError(arg as ResultException)
            }
            23 -> {
                (target as PendingOperation).callback().onError(arg as OperationException)
            }
            24 -> {
                val dispatcher = target as com.moloco.sdk.internal.error.crash.c_2
                val player = (dispatcher.d as PlaybackListener).player
                val videoSize = arg as PlaybackVideoSize
                player.videoSize = videoSize
                player.listeners.sendEvent(25, PlaybackVideoSizeEvent(videoSize))
            }
            25 -> {
                val dispatcher = target as com.moloco.sdk.internal.error.crash.c_2
                val counters = arg as DecoderCounters
                // Takes the counters' lock so their latest values are visible
                synchronized(counters) {}
                val listener = dispatcher.d as PlaybackListener
                val analytics = listener.player.analytics
                val eventTime = analytics.eventTimeFor(analytics.periodTracker.readingPeriod as PlaybackPeriodId?)
                // Reports the counters the same way as kind 18, but through an IndexedTask with
                // kind 21, and leaves the video format alone.
                analytics.sendEvent(eventTime, 1020, IndexedTask(eventTime, counters, 21))
            }
            26 -> {
                val holder = target as SurfaceTextureHolder
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val texture = arg as SurfaceTexture
                // Each call wraps the new texture in a fresh Surface, and the holder keeps both
                // until a later swap releases them.
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners) {
                    listener.player.setVideoSurface(surface)
                }
                // The old texture and surface are released only after every listener's player has
                // been given the new surface, so no player is left drawing into a released one.
                oldTexture?.release()
                oldSurface?.release()
            }
            27 -> {
                val loader = target as WaterfallLoader
                val waterfallId = loader.waterfallId
                val adCache = loader.adCache
                val adsFormat = loader.adsFormat
                val loadedAd = adCache.loadedAd(adsFormat)
                val adUnit = arg as Waterfall.Configuration.AdUnit
                val eventHandler = loader.eventHandler
                // Skips this unit and every pending one only when all three conditions hold: a
                // cached ad exists, this unit's price is no higher than the cached ad's, and the
                // cache is at its limit. For example, a cached price of 2.0, a unit price of 1.5
                // and a size of 3 against a limit of 3 skips everything, while a unit price of
                // 2.5, or a size of 2, goes on to load.
                if (loadedAd != null && adUnit.price <= loadedAd.adUnit.price && adCache.size(adsFormat) >= loader.cacheLimit) {
                    Callbacks.post(eventHandler, LoaderTask(loader, 2))
                    loader.reportResult(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    for (unit in loader.pendingUnits) {
                        loader.reportResult(unit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null)
                    }
                    loader.finish()
                } else {
                    try {
                        val internalAd = loader.adFactory.create(
                            loader.request, loader.params, loader.adsFormat, adUnit, NotificationParams(loader)
                        )
                        // A null from the factory is reported as a skipped unit with an error, and
                        // complete(null) ends the step with no ad, the same outcome as an
                        // exception in the catch below.
                        if (internalAd == null) {
                            Callbacks.post(eventHandler, LoaderTask(loader, 3))
                            loader.reportResult(
                                adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null,
                                AdErrors.create("Can't create InternalAd")
                            )
                            loader.complete(null)
                        } else {
                            val extras = internalAd.extras
                            // The waterfall and ad unit ids are added to the extras only when
                            // waterfallId is neither null nor empty.
                            if (!TextUtils.isEmpty(waterfallId)) {
                                extras.put("gam_waterfall_id", waterfallId)
                                extras.put("gam_ad_unit_id", adUnit.adUnitId)
                            }
                            val context = loader.context
                            val loadListener = AdLoadListener(loader)
                            // InternalAdTask kind 1 is posted to the ad's own event handler, the
                            // B0_2 task gets the application context and an AdLoadListener tied to
                            // this loader, and the load start is tracked last.
                            val adTask = InternalAdTask(internalAd, 1)
                            Callbacks.post(internalAd.eventHandler, adTask)
                            val applicationContext = context.applicationContext
                            Background.execute(B0_2(internalAd, applicationContext, loadListener, 9))
                            loader.trackEvent(TrackEventType.AdUnitLoadStart, internalAd.adUnit, internalAd, null)
                        }
                    } catch (e: Throwable) {
                        Callbacks.logError(e)
                        loader.reportResult(
                            adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null,
                            AdErrors.fromThrowable("Exception loading InternalAd object", e)
                        )
                        loader.complete(null)
                    }
                }
            }
            28 -> {
                ((target as ControllerState).owner as Component).host
            }
            else -> {
                // Any kind other than 0 to 28 arrives here and expects an EventDispatcher whose
                // listener is a MediaListener.
                val dispatcher = target as EventDispatcher
                val player = (dispatcher.listener as MediaListener).player
                val videoSize = arg as MediaVideoSize
                player.videoSize = videoSize
                player.listeners.sendEvent(25, MediaVideoSizeEvent(videoSize))
            }
        }
    }
}
