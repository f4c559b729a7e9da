/*
 * Runs one deferred call, picked by caseIndex from fixed argument slots filled by the
 * constructors. Branches 1 and 2 send WebView client events to the Dart side over a Flutter pigeon
 * message channel. Branch 4 releases an audio track and updates the release counter and executor
 * shared through AudioTrackSink under its lock. Branch 11 fills init request signals, and branch
 * 12 and the default branch build and load an MRAID banner or fullscreen controller. The other
 * numbered branches pass their slots to static helpers.
 */
package app.mediation.dispatch

import app.bridge2.DispatchAdapter
import adcore.NetworkState
import app.ads.SessionKey
import app.ads.element.ElementBase
import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.p_2
import audio.AudioTrackSink
import audio.TrackConfig
import webviewbridge.ResultCallback
import bridge.TrackReleaseListener
import webviewbridge.WebViewClientHost
import callbacks.BannerLoadCallback
import callbacks.FullscreenLoadCallback
import pigeonchannel.BasicChannel as MessageChannelCall
import com.applovin.impl.c3
import com.applovin.impl.f1_2
import com.applovin.impl.g3
import com.applovin.impl.l6_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.r2_2
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.ChartboostError
import com.chartboost.sdk.impl.b4_2
import com.ironsource.Ce_2
import com.ironsource.g5_2
import com.ironsource.oe_2
import com.ironsource.ub_2
import com.ironsource.ue_2
import com.ironsource.we_2
import com.moloco.sdk.internal.publisher.G_2
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.vungle.ads.internal.ui.z_2
import creative.BannerPresenter
import creative.CreativeConfig
import fullscreen.FullscreenPresenter
import io.bidmachine.E0_2
import io.bidmachine.protobuf.InitRequest
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.r0_2
import io.bidmachine.u_2
import io.bidmachine.BidMachineSdk
import io.bidmachine.z0_2
import kotlinx.serialization.json.c_2
import app.callbacks.DelegatingAdapter
import logging.Logger
import mraid.AdsLoadError
import mraid.MraidController
import mraid.MraidSession
import app.util.AdResponseData
import signal.ResourceHandle
import tasks.CallbackTask
import viewtree.LayoutCallback

/**
 * Runs one of several deferred calls; [caseIndex] selects which one and the
 * other fields carry its arguments.
 */
class DispatchRunnable : Runnable {

    @JvmField
    val receiver: Any?
    @JvmField
    val caseIndex: Int
    /**
     * Four untyped argument slots whose meaning depends on caseIndex. Each branch casts them back,
     * so a slot holding the wrong type fails with a cast exception only when run executes.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fourthArg: Any?

    constructor(
        clientHost: WebViewClientHost,
        webView: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // Fills the slots in the order branch 2 reads them: view first, handler second, host
        // third, realm fourth.
        caseIndex = 2
        receiver = clientHost
        firstArg = webView
        secondArg = handler
        thirdArg = host
        fourthArg = realm
    }

    constructor(
        clientHost: WebViewClientHost,
        webView: WebView,
        realm: String,
        account: String?,
        args: String
    ) {
        // The slot order differs from the parameter order here: args goes to secondArg, realm to
        // thirdArg and account to fourthArg. Branch 1 reads them back so the sent list follows the
        // parameter order, e.g. ("r", "a", "x") goes out as [host, view, "r", "a", "x"].
        caseIndex = 1
        receiver = clientHost
        firstArg = webView
        secondArg = args
        thirdArg = realm
        fourthArg = account
    }

    /**
     * The parameter order is receiver, thirdArg, fourthArg, firstArg, secondArg, caseIndex, not
     * the field order, so callers must pass values by this position.
     */
    constructor(
        receiver: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        caseIndex: Int
    ) {
        this.receiver = receiver
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Kotlin overload resolution chooses this more specific constructor whenever the fifth
     * argument is statically a String. Its order is receiver, fourthArg, firstArg, secondArg,
     * thirdArg, so the same positional call fills different slots than the previous constructor.
     */
    constructor(
        receiver: Any?,
        fourthArg: Any?,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: String,
        caseIndex: Int
    ) {
        this.receiver = receiver
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Exactly one branch runs per call, and no work is done before the switch. Any caseIndex
     * outside 0 to 12, negative values included, takes the fullscreen MRAID default branch.
     */
    override fun run() {
        when (caseIndex) {
            // Like branches 3 and 5 to 10, this passes the receiver and then the slots in the
            // order thirdArg, fourthArg, firstArg, secondArg.
            0 -> b4_2.a(
                this.receiver as b4_2,
                this.thirdArg as String,
                this.fourthArg as String,
                this.firstArg as StartCallback,
                this.secondArg as ChartboostError
            )

            // Forwards the login request to the Dart side over the pigeon channel
            1 -> {
                // The reply goes to a ResultCallback that wraps this adapter. Only this file's
                // code builds and sends the request.
                val callback = DispatchAdapter(6)
                val args = arrayOfNulls<Any>(5)
                val clientHost = this.receiver as WebViewClientHost
                val clientApi = clientHost.api
                args[0] = clientHost
                args[1] = this.firstArg as WebView
                args[2] = this.thirdArg as String
                args[3] = this.fourthArg as String?
                args[4] = this.secondArg as String
                // The pigeon message is a positional list, so the five entries must keep the order
                // the Dart handler decodes, with the client host object first.
                val pigeonApi = clientApi.pigeonApi
                val codec = pigeonApi.codec()
                MessageChannelCall(
                    pigeonApi.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                    codec,
                    null
                ).send(args.asList(), ResultCallback(4, callback))
            }

            // Forwards the HTTP auth request to the Dart side over the pigeon channel
            2 -> {
                // Same flow as branch 1, but the list carries the HttpAuthHandler in place of the
                // login fields.
                val callback = DispatchAdapter(6)
                val args = arrayOfNulls<Any>(5)
                val clientHost = this.receiver as WebViewClientHost
                val clientApi = clientHost.api
                args[0] = clientHost
                args[1] = this.firstArg as WebView
                args[2] = this.secondArg as HttpAuthHandler
                args[3] = this.thirdArg as String
                args[4] = this.fourthArg as String
                val pigeonApi = clientApi.pigeonApi
                val codec = pigeonApi.codec()
                MessageChannelCall(
                    pigeonApi.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                    codec,
                    null
                ).send(args.asList(), ResultCallback(11, callback))
            }

            3 -> {
                z_2.a(
                    this.receiver as com.vungle.ads.internal.ui.view.o_2,
                    this.thirdArg as String,
                    this.fourthArg as c_2,
                    this.firstArg as z_2,
                    this.secondArg as WebView
                )
            }

            // Releases the audio track, notifies the listener and shuts the
            // release executor down once no release is pending
            4 -> {
                // The slots are read as nullable here, so a missing listener is allowed and only
                // skips the notification.
                val listener = this.thirdArg as TrackReleaseListener?
                val handler = this.fourthArg as Handler?
                val config = this.firstArg as TrackConfig?
                val releaseHandle = this.secondArg as ResourceHandle?
                try {
                    (this.receiver as AudioTrack).apply {
                        // The track is flushed before release. The finally block below still runs
                        // the counter bookkeeping if either call throws.
                        flush()
                        release()
                    }
                } finally {
                    // The callback is posted only when the handler's looper thread is still alive.
                    // A non-null listener therefore needs a non-null handler.
                    if (listener != null && handler!!.looper.thread.isAlive) {
                        handler.post(CallbackTask(12, listener, config))
                    }
                    // The handle is marked released whether or not the track calls succeeded.
                    releaseHandle!!.markReleased()
                    synchronized(AudioTrackSink.releaseLock) {
                        // The decrement and test happen together under the shared lock. With two
                        // releases pending, the first finishing call takes the count from 2 to 1
                        // and keeps the executor. The second takes it to 0, shuts the executor
                        // down and sets the field to null.
                        if (--AudioTrackSink.pendingReleaseCount == 0) {
                            AudioTrackSink.releaseExecutor!!.shutdown()
                            AudioTrackSink.releaseExecutor = null
                        }
                    }
                }
            }

            5 -> {
                f1_2.a(
                    this.receiver as f1_2,
                    this.thirdArg as View,
                    this.fourthArg as FrameLayout,
                    this.firstArg as ViewTreeObserver,
                    this.secondArg as LayoutCallback
                )
            }

            6 -> {
                l6_2.e(
                    this.receiver as l6_2,
                    this.thirdArg as String,
                    this.fourthArg as c3,
                    this.firstArg as Activity,
                    this.secondArg as MaxAdFormat
                )
            }

            7 -> {
                MediationServiceImpl.c(
                    this.receiver as MediationServiceImpl,
                    this.thirdArg as g3,
                    this.fourthArg as Map<*, *>,
                    this.firstArg as Map<*, *>,
                    this.secondArg as Activity
                )
            }

            8 -> {
                r2_2.f(
                    this.receiver as r2_2,
                    this.thirdArg as p_2,
                    this.fourthArg as AppLovinAd,
                    this.firstArg as ViewGroup,
                    this.secondArg as Activity
                )
            }

            9 -> {
                Ce_2.e(
                    this.receiver as Ce_2,
                    this.thirdArg as ue_2,
                    this.fourthArg as Context,
                    this.firstArg as we_2,
                    this.secondArg as Context
                )
            }

            // Unlike the other delegating branches, the receiver is cast to oe_2 and handed to a
            // static method reached through ub_2.a.
            10 -> {
                ub_2.a.b(
                    this.receiver as oe_2,
                    this.thirdArg as LevelPlayInitRequest,
                    this.fourthArg as Context,
                    this.firstArg as g5_2,
                    this.secondArg as LevelPlayInitListener
                )
            }

            // The request carries a zeroed advertising id; the encoded ids go into the masked signals
            11 -> {
                // Every value written below is derived from this config, the session key or the
                // SDK state.
                val adaptersConfig = (this.receiver as E0_2).a
                val initRequest = this.thirdArg as InitRequest.Builder
                val maskedSignals = this.fourthArg as MaskedSignals.Builder
                val sessionKey = this.firstArg as SessionKey
                val sdkState = this.secondArg as BidMachineSdk
                // This call on the config runs before u_2.a reads the same config for the masked
                // advertising id.
                u_2.b(adaptersConfig)
                initRequest.setIfa("00000000-0000-0000-0000-000000000000")
                // The raw value goes through three steps before it is stored: G_2.T, then the
                // session key's encode, then z0_2.g0. The vendor id below goes through the same
                // chain.
                maskedSignals.setIfa(
                    z0_2.g0(
                        sessionKey.encode(
                            G_2.T(u_2.a(adaptersConfig))
                        )
                    )
                )
                val vendorId = sdkState.vendorIdLoader.b
                // TextUtils.isEmpty is true for both null and "", so in those cases the masked
                // vendor id is left unset.
                if (!TextUtils.isEmpty(vendorId)) {
                    maskedSignals.setIfv(
                        z0_2.g0(
                            sessionKey.encode(
                                G_2.T(vendorId)
                            )
                        )
                    )
                }
            }

            12 -> {
                // The banner branch reads slots in the order receiver config, fourth callback,
                // first presenter, second context, third markup.
                val creativeConfig = this.receiver as CreativeConfig
                val callback = this.fourthArg as BannerLoadCallback
                val presenter = this.firstArg as BannerPresenter
                val context = this.secondArg as Context
                val creativeAdm = this.thirdArg as String
                try {
                    MraidController(
                        context,
                        AdsLoadError(1).apply {
                            // The options copy only the base URL and close time from the config.
                            // The adapter forwards controller events to the load callback.
                            baseUrl = creativeConfig.baseUrl
                            closeTimeSec = creativeConfig.closeTimeSec
                            listener = DelegatingAdapter(callback)
                            networkState = presenter.networkState
                        }
                    ).apply {
                        // The presenter holds the controller before load starts, so it keeps the
                        // reference even if load throws.
                        presenter.controller = this
                    }.load(creativeAdm)
                } catch (e: Throwable) {
                    // Any Throwable from building or loading is logged, then reported as a load
                    // failure. The callback must also be an ElementBase, or the cast inside this
                    // handler throws.
                    Logger.logError(e)
                    (callback as ElementBase).notifyLoadFailed(
                        AdResponseData.create("Exception loading MRAID banner object", e)
                    )
                }
            }

            else -> {
                // The fullscreen slots are laid out differently from branch 12: the presenter is
                // the receiver and the config sits in fourthArg.
                val presenter = this.receiver as FullscreenPresenter
                val creativeConfig = this.fourthArg as CreativeConfig
                val context = this.firstArg as Context
                val callback = this.secondArg as FullscreenLoadCallback
                val creativeAdm = this.thirdArg as String
                try {
                    val session = MraidSession()
                    val options = AdsLoadError(2)
                    options.baseUrl = creativeConfig.baseUrl
                    options.closeTimeSec = creativeConfig.closeTimeSec
                    options.skipOffsetSec = creativeConfig.skipOffsetSec
                    options.nativeCloseForced = creativeConfig.nativeCloseForced
                    // The event listener receives the context, the load callback and the
                    // presenter's network state. The cast requires that state to be a
                    // NetworkState.
                    session.eventListener = r0_2(
                        context,
                        callback,
                        presenter.networkState as NetworkState
                    )
                    options.closeStyle = creativeConfig.closeStyle
                    options.countdownStyle = creativeConfig.countdownStyle
                    options.progressStyle = creativeConfig.progressStyle
                    options.cacheControl = creativeConfig.cacheControl
                    options.placeholderTimeoutSec = creativeConfig.placeholderTimeoutSec
                    options.autoClose = creativeConfig.autoClose
                    options.preloadEnabled = creativeConfig.preloadEnabled
                    options.networkState = presenter.networkState as NetworkState
                    options.fullscreenMode = true
                    // The controller's listener is taken from the session after its event listener
                    // has been set.
                    options.listener = session.listener
                    val controller = MraidController(context, options)
                    // The session and presenter are wired to the controller before load, so events
                    // raised during load can reach them.
                    session.controller = controller
                    presenter.session = session
                    controller.load(creativeAdm)
                } catch (e: Throwable) {
                    // Failures are handled as in the banner branch, with a fullscreen-specific
                    // message.
                    Logger.logError(e)
                    (callback as ElementBase).notifyLoadFailed(
                        AdResponseData.create("Exception loading MRAID fullscreen object", e)
                    )
                }
            }
        }
    }
}
