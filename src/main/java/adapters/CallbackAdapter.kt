/*
 * Adapts many listener interfaces onto one class so that a single object can be handed to any of
 * these callback slots. Each callback casts the stored target to the type that callback expects
 * and passes it, with the callback's arguments, to a static method. Where one interface serves
 * several target types, the kind value chooses the branch. Only target and kind are stored, and
 * neither changes after construction. The kind given at construction must match the callback that
 * will actually fire, because a mismatch shows up only as a ClassCastException when that callback
 * runs.
 */
package adapters

import analytics.StatsCollector
import analytics.StatsEventTime
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResult
import app.play.MethodChannelResult
import captions.CaptionReader
import captions.TrackSink
import com.applovin.applovin_max.AppLovinMAX
import com.applovin.applovin_max.AppLovinMAXAdView
import com.applovin.applovin_max.AppLovinMAXNativeAdView
import com.applovin.impl.m5_2
import com.applovin.sdk.AppLovinCmpError
import com.applovin.sdk.AppLovinCmpService
import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.F1_2
import com.ironsource.B_2
import com.ironsource.C_2
import com.ironsource.E_2
import com.ironsource.I_2
import com.ironsource.L2
import com.ironsource.N2_2
import com.ironsource.fc_2
import com.ironsource.gg
import com.ironsource.hg
import com.ironsource.r6_2
import com.ironsource.s9
import com.ironsource.xa_2
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayData
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.pubmatic.sdk.common.network.POBNetworkHandler
import com.pubmatic.sdk.common.network.POBNetworkResult
import com.pubmatic.sdk.common.service.POBDeviceIpUpdaterService
import com.pubmatic.sdk.common.utility.POBTimeoutHandler
import com.pubmatic.sdk.common.utility.POBUtils
import com.pubmatic.sdk.openwrap.core.interstitial.POBInterstitialRenderer
import com.pubmatic.sdk.video.player.POBMuteButton
import com.pubmatic.sdk.video.player.POBVideoPlayerController
import com.pubmatic.sdk.webrendering.mraid.POBMraidRenderer
import decoding.DecoderStats
import extractors.SampleConsumer
import functions.Mapper
import handlers.ResultHandler
import java.io.IOException
import legacy.ByteReader
import legacy.ListenerEvent
import loading.LoadData
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannelReply
import payloads.PayloadGroup
import player.LegacyListener
import player.LegacySettings
import player.LegacySnapshot
import readers.SinkHolder
import requests.LoadInfo
import results.ResultCallback
import viewcompat.EventTracker
import viewcompat.EventTrackerHandler
import work.PendingTask

/**
 * The target is held as Any?, so a wrong target type is not caught at construction. It fails only
 * inside whichever callback first casts it.
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    ListenerEvent, SampleConsumer, OnSuccessListener<Any?>, AppLovinCmpService.OnCompletedListener,
    ChannelCallHandler, Mapper, com.applovin.impl.sdk.d_2.b_2, E_2, gg, N2_2,
    com.mbridge.msdk.config.activity.backdispatcher.b_2, ResultCallback,
    POBTimeoutHandler.POBTimeoutHandlerListener, POBNetworkHandler.POBNetworkResultListener,
    EventTrackerHandler, POBMraidRenderer.POBCTAOverlayDataListener, POBMuteButton.MuteStateChangeListener {

    /**
     * The eventTime argument is dropped, so this behaves exactly like the primary constructor.
     */
    constructor(eventTime: StatsEventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Only loadData is kept, and kind is fixed at 4. Calling invoke on such an instance copies the
     * load's dataType into the StatsCollector. The eventTime, loadInfo, error and flag arguments
     * are discarded.
     */
    constructor(
        eventTime: StatsEventTime?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        flag: Boolean
    ) : this(loadData, 4)

    /**
     * Kinds 15 and 16 select their own target types. Every other kind value, including 0, takes
     * the r6_2 branch.
     */
    override fun a(input: C_2, handler: I_2): B_2 {
        return when (kind) {
            15 -> L2.l(target as L2, input, handler)
            16 -> fc_2.l(target as fc_2, input, handler)
            else -> r6_2.c(target as r6_2, input, handler)
        }
    }

    /**
     * Kind is not consulted here, so any instance used as a Mapper must hold a target of this cast
     * type.
     */
    override fun apply(o: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.d_2, o as m5_2)
    }

    override fun handle(view: View, tracker: EventTracker): EventTracker {
        return POBUtils.b(target as View, view, tracker)
    }

    /**
     * Kinds 0–2 notify a LegacyListener, and kinds 4 and 5 update a StatsCollector. Kind 3 and any
     * kind above 5 fall to the snapshot branch. Kind 1 reads currentState when the event is
     * delivered, not when the adapter was built.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> (o as LegacyListener).onPayloadChanged(target as PayloadGroup)
            1 -> (o as LegacyListener).onStateChanged((target as LegacyPlayerWrapper).impl.currentState)
            2 -> (o as LegacyListener).onSettingsChanged(target as LegacySettings)
            4 -> {
                val collector = o as StatsCollector
                collector.lastDataType = (target as LoadData).dataType
            }

            5 -> {
                val collector = o as StatsCollector
                val counters = target as DecoderStats
                // The counters are added rather than assigned, so totals build up across calls.
                // For example, a droppedTotal of 3 plus a droppedCount of 2 gives 5.
                collector.droppedTotal += counters.droppedCount
                collector.skippedTotal += counters.skippedCount
            }

            else -> (o as StatsCollector).lastSnapshot = target as LegacySnapshot
        }
    }

    override fun onActivityResult(o: Any?) {
        // The cast to ActivityResult comes before the branch, so o must be an ActivityResult even
        // for kind 22, which never reads it.
        val result = o as ActivityResult
        when (kind) {
            22 -> {
                val installer = (target as MraidActivity).m
                installer.a()
            }

            else -> {
                // Only the non-22 branch logs the result code and data before triggering the
                // installer.
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + result.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + result.data)
                val installer = (target as VastActivity).j
                installer.a()
            }
        }
    }

    override fun onCTAOverlayDataReceived(data: POBCTAOverlayData?) {
        // Kind 27 routes to the interstitial renderer; every other kind routes to the MRAID
        // renderer.
        when (kind) {
            27 -> POBInterstitialRenderer.b(target as POBInterstitialRenderer, data)
            else -> POBMraidRenderer.c(target as POBMraidRenderer, data)
        }
    }

    override fun onCompleted(error: AppLovinCmpError?) {
        // The error argument is passed through unchanged, including when it is null.
        AppLovinMAX.a(target as MethodChannelReply, error)
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        // Both branches cast reply to MethodChannelResult, so a reply of any other type fails
        // whichever kind is set.
        when (kind) {
            11 -> AppLovinMAXAdView.a(target as AppLovinMAXAdView, call, reply as MethodChannelResult)
            else -> AppLovinMAXNativeAdView.a(target as AppLovinMAXNativeAdView, call, reply as MethodChannelResult)
        }
    }

    override fun onMuteStateChange(z: Boolean) {
        POBVideoPlayerController.a(target as POBVideoPlayerController, z)
    }

    override fun onResult(result: POBNetworkResult?) {
        POBDeviceIpUpdaterService.b(target as POBDeviceIpUpdaterService, result)
    }

    override fun onSuccess(result: Any?) {
        F1_2.a(target as ResultHandler, result)
    }

    override fun onTimeout() {
        POBCTAOverlayHandler.c(target as POBCTAOverlayHandler)
    }

    override fun a(z: Boolean): L2 {
        return xa_2.b(target as xa_2, z)
    }

    override fun a() {
        VCCpt.g(target as VCCpt)
    }

    override fun a(task: PendingTask) {
        // Kind 17 expects an s9 target; every other kind expects an Android Handler.
        when (kind) {
            17 -> hg.c(target as s9, task)
            else -> hg.b(target as Handler, task)
        }
    }

    override fun a(listener: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, listener)
    }

    override fun consume(timeUs: Long, buffer: ByteReader) {
        @Suppress("UNCHECKED_CAST")
        CaptionReader.consume(timeUs, buffer, (target as SinkHolder).outputs as Array<TrackSink>)
    }
}
