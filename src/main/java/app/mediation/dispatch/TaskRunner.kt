/*
 * Packs up to four argument objects and an integer selector into one Runnable, so a single class
 * can defer many unrelated calls onto an executor or a handler. run() switches on kind, casts the
 * fields back to the types that branch expects, and forwards them to one call. The constructors
 * differ only in parameter order and declared types, and two of them fix the kind (28 and 24).
 * Branches 7 to 10 send WebView client events to Dart over pigeon channels. Branches 1 and 2
 * complete a TaskCompletionSource, and branch 12 releases an AudioTrack and updates a counter
 * shared with other release tasks.
 */
package app.mediation.dispatch

import adloading.AdLoadCallback
import app.analytics.AnalyticsPlugin
import audio.AudioReleaseTask
import audiosink.AudioThreadPool
import pigeonchannel.BasicChannel as MessageChannelCall
import crashreport.CrashFileFinder
import firebaseapp.FirebaseOptions
import firebaseapp.FirebaseRequest
import firebasecore.ConfigResult
import firebasecore.ConfigSource
import firebasecore.FirebaseAppRegistry
import app.ads2.RunnableDispatcher
import app.dispatch3.AudioCallback
import app.bridge2.DispatchAdapter
import app.dispatch2.DispatchRunnable
import webviewbridge.ResultCallback
import webview.SafeCallback
import webviewbridge.WebViewClientHost
import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.g1_2
import com.applovin.impl.h2_2
import com.applovin.impl.i2_2
import com.applovin.impl.m0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r2_2
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.x2
import com.applovin.sdk.AppLovinAd
import com.chartboost.sdk.ads.Ad_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.inmobi.media.Ha_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ca_2
import com.ironsource.L2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.f3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.vungle.ads.internal.w2_2

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.io.File

import org.json.JSONObject

// Runs one of several deferred calls; kind selects the call and the other fields carry its arguments.
class TaskRunner : Runnable {
    /**
     * Chooses the branch in run; any value outside 0 to 28 falls through to the else branch, so it
     * must agree with how the other fields were filled.
     */
    @JvmField val kind: Int
    /**
     * Usually the receiver or first argument of the forwarded call; like the other fields it is
     * set once in a constructor and never reassigned.
     */
    @JvmField val target: Any?
    @JvmField val arg: Any?
    @JvmField val extra: Any?
    @JvmField val payload: Any?

    constructor(kind: Int, arg: String?, target: Any?, extra: Any?, payload: Any?) {
        // Parameter order here is kind, arg, target, extra, payload; most slots are Any?, so
        // values passed in swapped positions still compile and only fail when run casts them.
        this.kind = kind
        this.target = target
        this.arg = arg
        this.extra = extra
        this.payload = payload
    }

    /**
     * Fixes kind to 28; branch 28 of run passes these values to IronSourceNativeAdAdapter.a in the
     * order target, extra, payload, arg, which matches this parameter order.
     */
    constructor(adapter: IronSourceNativeAdAdapter?, extra: JSONObject?, listener: NativeAdSmashListener?, arg: String?) {
        kind = 28
        target = adapter
        this.extra = extra
        payload = listener
        this.arg = arg
    }

    constructor(target: Any?, extra: Any?, arg: Any?, payload: Any?, kind: Int) {
        // This constructor and the next assign the same fields in the same way; they differ only
        // in the declared types of arg and payload.
        this.kind = kind
        this.target = target
        this.extra = extra
        this.arg = arg
        this.payload = payload
    }

    constructor(target: Any?, arg: String?, payload: String?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.payload = payload
        this.extra = extra
    }

    constructor(arg: String?, sdk: com.applovin.impl.sdk.l?, imageView: ImageView?, uri: Uri?) {
        // Fixes kind to 24; branch 24 of run hands these four values to ImageViewUtils.b in the
        // same order as the parameters.
        kind = 24
        this.arg = arg
        target = sdk
        extra = imageView
        payload = uri
    }

    override fun run() {
        // Each cast must match what was stored for this kind: a wrong type throws
        // ClassCastException, and a cast to a non-null type such as arg as String throws on null.
        when (kind) {
            0 -> {
                val location = arg as String
                val message = payload as String
                com.chartboost.sdk.impl.d_2.a(target as Ad_2, extra as com.chartboost.sdk.impl.d_2, location, message)
            }
            1 -> {
                val plugin = target as AnalyticsPlugin?
                val name = arg as String?
                val value = payload as String?
                @Suppress("UNCHECKED_CAST")
                val completion = extra as TaskCompletionSource<Any?>?
                try {
                    // Any exception from the call, including a null plugin, completes the task
                    // exceptionally. Success completes it with null.
                    val firebaseAnalytics = plugin!!.analytics
                    firebaseAnalytics.a.zzk(null, name, value, false)
                    completion!!.setResult(null)
                } catch (e: Exception) {
                    completion!!.setException(e)
                }
            }
            2 -> {
                val source = extra as ConfigSource?
                @Suppress("UNCHECKED_CAST")
                val completion = payload as TaskCompletionSource<ConfigResult?>?
                val registry = target as FirebaseAppRegistry?
                val options: FirebaseOptions
                val authDomain: String?
                try {
                    // checkNotEmpty throws on a null or empty key or id, and the outer catch turns
                    // that into an exceptional completion before anything is registered.
                    val apiKey = Preconditions.checkNotEmpty(source!!.apiKey, "ApiKey must be set.")
                    val appId = Preconditions.checkNotEmpty(source.appId, "ApplicationId must be set.")
                    options = FirebaseOptions(
                        appId,
                        apiKey,
                        source.databaseUrl,
                        source.trackingId,
                        source.messagingSenderId,
                        source.storageBucket,
                        source.projectId
                    )
                    try {
                        // Looper.prepare throws if this thread already has a looper; that
                        // exception is swallowed, so a reused worker thread still goes on.
                        Looper.prepare()
                    } catch (e: Exception) {
                    }
                    authDomain = source.authDomain
                } catch (e: Exception) {
                    completion!!.setException(e)
                    // Returning here matters because options and authDomain stay unassigned on
                    // this path.
                    return
                }
                val appName = arg as String?
                try {
                    if (authDomain != null) {
                        // The auth domain is stored under the app name before the app is
                        // initialized; a null domain leaves the map untouched.
                        FirebaseAppRegistry.authDomains.put(appName, authDomain)
                    }
                    val app = FirebaseRequest.initialize(options, registry!!.context, appName)
                    val appTask = TaskCompletionSource<Any?>()
                    // The app's result is built by a DispatchRunnable on the plugin's cached
                    // thread pool. Tasks.await blocks this thread until that task finishes, so
                    // this branch must not run on the main thread. A failure of that task surfaces
                    // as an exception from await and completes the outer task exceptionally.
                    FlutterFirebasePlugin.cachedThreadPool.execute(DispatchRunnable(registry, app, appTask, 9))
                    completion!!.setResult(Tasks.await(appTask.task) as ConfigResult?)
                } catch (e: Exception) {
                    completion!!.setException(e)
                }
            }
            3 -> {
                val placementId = arg as String
                w2_2.a(target as w2_2, extra as Context, placementId, payload as AdLoadCallback)
            }
            4 -> {
                com.vungle.ads.internal.load.c_2.a(
                    target as com.vungle.ads.internal.downloader.k,
                    extra as com.vungle.ads.internal.load.g_2,
                    arg as com.vungle.ads.internal.load.c_2,
                    payload as com.vungle.ads.internal.downloader.b_2
                )
            }
            5 -> {
                com.vungle.ads.internal.load.c_2.a(
                    target as File,
                    extra as com.vungle.ads.internal.load.c_2,
                    arg as com.vungle.ads.internal.downloader.k,
                    payload as com.vungle.ads.internal.load.g_2
                )
            }
            6 -> {
                val metadata = target as CrashFileFinder?
                val userId = metadata!!.userId.reference
                val sessionId = arg as String?
                val store = metadata.metaDataStore
                // Each of the three writes is skipped when its source is empty, so a session with
                // no user id, keys or rollouts writes nothing to the store.
                if (userId != null) {
                    store.writeUserId(sessionId, metadata.userId.reference)
                }
                @Suppress("UNCHECKED_CAST")
                val keys = extra as Map<String, Nothing>?
                if (!keys!!.isEmpty()) {
                    store.writeKeys(sessionId, keys, false)
                }
                @Suppress("UNCHECKED_CAST")
                val rollouts = payload as List<Nothing>?
                if (!rollouts!!.isEmpty()) {
                    store.writeRolloutsState(sessionId, rollouts)
                }
            }
            7 -> {
                // Branches 7 to 10 forward a WebViewClient callback to Dart. The argument list is
                // always the client, then the WebView, then two values specific to that callback,
                // all encoded with the registrar's codec.
                val replyHandler = DispatchAdapter(6)
                val args = arrayOfNulls<Any>(4)
                val client = target as WebViewClientHost?
                val api = client!!.api
                args[0] = client
                val view = extra as WebView
                args[1] = view
                // arg and payload hold the dontResend and resend messages, in the order Android's
                // onFormResubmission supplies them.
                val dontResend = arg as Message
                args[2] = dontResend
                val resend = payload as Message
                args[3] = resend
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannelCall(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null
                )
                    .send(args.asList(), ResultCallback(12, replyHandler))
            }
            8 -> {
                val replyHandler = DispatchAdapter(6)
                val args = arrayOfNulls<Any>(4)
                val client = target as WebViewClientHost?
                val api = client!!.api
                args[0] = client
                val view = extra as WebView
                args[1] = view
                // The SslErrorHandler goes across with the error, so the Dart side receives the
                // handler object for that error.
                val handler = arg as SslErrorHandler
                args[2] = handler
                val error = payload as SslError
                args[3] = error
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannelCall(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null
                )
                    .send(args.asList(), ResultCallback(13, replyHandler))
            }
            9 -> {
                val replyHandler = DispatchAdapter(6)
                val args = arrayOfNulls<Any>(4)
                val client = target as WebViewClientHost?
                val api = client!!.api
                args[0] = client
                args[1] = extra as WebView
                args[2] = arg as WebResourceRequest
                args[3] = payload as WebResourceError
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannelCall(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null
                )
                    .send(args.asList(), SafeCallback(replyHandler, 23))
            }
            10 -> {
                val replyHandler = DispatchAdapter(6)
                val args = arrayOfNulls<Any>(4)
                val client = target as WebViewClientHost?
                val api = client!!.api
                args[0] = client
                val view = extra as WebView
                args[1] = view
                val request = arg as WebResourceRequest
                args[2] = request
                val response = payload as WebResourceResponse
                args[3] = response
                val registrar = api.registrar
                val codec = registrar.codec()
                MessageChannelCall(
                    registrar.binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null
                )
                    .send(args.asList(), ResultCallback(2, replyHandler))
            }
            11 -> {
                val second = payload as String
                val third = extra as String
                // The call order differs from the field order: arg first, then payload, then
                // extra.
                Ha_2.a(target as Ha_2, arg as String, second, third)
            }
            12 -> {
                val track = target as AudioTrack?
                val callback = extra as AudioCallback?
                val handler = arg as Handler?
                val config = payload as AudioReleaseTask?
                try {
                    // The finally block runs even if flush or release throws, so the callback is
                    // still posted and the pending count is still lowered on failure.
                    track!!.flush()
                    track.release()
                } finally {
                    // The callback is posted only while the handler's looper thread is alive; a
                    // non-null callback with a null handler throws NullPointerException here.
                    if (callback != null && handler!!.looper.thread.isAlive) {
                        handler.post(RunnableDispatcher(13, callback, config))
                    }
                    synchronized(AudioThreadPool.releaseLock) {
                        // pendingReleaseCount is shared by release tasks under releaseLock. The
                        // task that brings it to zero shuts the executor down and clears the
                        // reference. For example, with two pending releases the first leaves 1 and
                        // the second reaches 0 and shuts it down.
                        if (--AudioThreadPool.pendingReleaseCount == 0) {
                            AudioThreadPool.releaseExecutor.shutdown()
                            AudioThreadPool.releaseExecutor = null
                        }
                    }
                }
            }
            // Branches 13 onward pass the four fields, cast to nullable types, straight to one SDK
            // helper; only the position of each field in the call changes from branch to branch.
            13 -> g1_2.c(target as g1_2?, extra as AppLovinNativeAdImpl?, arg as Activity?, payload as Uri?)
            14 -> g1_2.d(target as g1_2?, extra as com.applovin.impl.adview.a_2?, arg as Activity?, payload as Uri?)
            15 -> {
                val request = extra as h2_2?
                i2_2.a(target as i2_2?, arg as String?, request, payload as JSONObject?)
            }
            16 -> com.applovin.impl.j_2.a(
                target as com.applovin.impl.j_2?,
                extra as com.applovin.impl.j_2.b_2?,
                arg as String?,
                payload as String?
            )
            17 -> MaxFullscreenAdImpl.r(
                target as MaxFullscreenAdImpl?,
                extra as Activity?,
                arg as Context?,
                payload as com.applovin.impl.i_2?
            )
            // Here extra, cast to Activity, goes last, after arg and payload.
            18 -> MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl?, arg as String?, payload as String?, extra as Activity?)
            19 -> {
                val manager = target as com.applovin.impl.privacy.cmp.a_2?
                val formError = extra as FormError?
                com.applovin.impl.privacy.cmp.a_2.f(
                    arg as m0_2?,
                    payload as com.applovin.impl.privacy.cmp.a_2.a_3?,
                    manager,
                    formError
                )
            }
            20 -> {
                val presenter = target as r2_2?
                val container = extra as ViewGroup?
                r2_2.c(presenter, arg as Activity?, payload as AppLovinFullscreenAdViewObserver?, container)
            }
            21 -> s1_2.e(target as s1_2?, arg as String?, payload as String?, extra as Throwable?)
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val parameters = extra as Map<String, Nothing>?
                @Suppress("UNCHECKED_CAST")
                EventServiceImpl.b(target as EventServiceImpl?, arg as String?, parameters, payload as Map<String, Nothing>?)
            }
            23 -> com.applovin.impl.sdk.d_2.b(
                target as com.applovin.impl.sdk.d_2?,
                extra as File?,
                arg as com.applovin.impl.sdk.d_2.c_2?,
                payload as com.applovin.impl.sdk.d_2.a_2?
            )
            24 -> {
                val imageView = extra as ImageView?
                val uri = payload as Uri?
                val sdk = target as com.applovin.impl.sdk.l?
                ImageViewUtils.b(arg as String?, sdk, imageView, uri)
            }
            25 -> x2.q(
                target as AppLovinAdViewEventListener?,
                extra as AppLovinAd?,
                arg as AppLovinAdView?,
                payload as AppLovinAdViewDisplayErrorCode?
            )
            26 -> {
                val request = arg as f3_2?
                Ca_2.b(target as Ca_2?, extra as L2?, request, payload as Long?)
            }
            27 -> {
                val accountId = arg as String?
                val consent = payload as JSONObject?
                InMobiSdk.a(target as Context?, extra as SdkInitializationListener?, accountId, consent)
            }
            28 -> {
                val listener = payload as NativeAdSmashListener?
                IronSourceNativeAdAdapter.a(target as IronSourceNativeAdAdapter?, extra as JSONObject?, listener, arg as String?)
            }
            else -> {
                // Any kind not matched above, including negative values and values above 28, calls
                // LevelPlayNativeAd.b with these casts.
                val binder = arg as AdapterNativeAdViewBinder?
                LevelPlayNativeAd.b(target as LevelPlayNativeAd?, extra as AdapterNativeAdData?, binder, payload as AdInfo?)
            }
        }
    }
}
