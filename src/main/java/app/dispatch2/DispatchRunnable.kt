/*
 * Runs one of 29 deferred actions from a single Runnable type, where the constructor's caseIndex
 * picks the branch and receiver, argument and extra are cast to the types that branch needs.
 * Several branches finish a TaskCompletionSource, setting its result on success or its exception
 * on any caught Exception, so callers waiting on that task get exactly one outcome. Other branches
 * forward the three values to a static or instance call, or send them over a message channel. Each
 * branch returns right after its work, and every cast runs before any try block, so a wrong value
 * type throws out of run.
 */
package app.dispatch2

import immutable.ImmutableListFactory
import immutable.TrackListBuilder

import eventproto.AdsLoggerFactory
import eventproto.ClickEvent
import eventproto.EventCallback
import eventproto.ImpressionEvent
import eventproto.ViewEvent

import eventlog.EventHandler

import keyvalue.KeyValueItem

import app.analytics.AnalyticsPlugin

import pendingqueue.PendingQueueHolder

import firebaseapp.FirebaseRequest
import firebasecore.ConfigResult
import firebasecore.FirebaseAppRegistry

import crashreporting.CrashlyticsPlugin

import maps.CompactMap

import messagingbridge.MessagingPlugin

import helpers.Helpers

import assetload.AssetLoader
import assetload.AssetRequest
import assetload.LoadCallback

import timeline.TimelinePeriod

import player.AdsState

import media.PeriodKey

import tracking.ListState

import embeddedplayer.BannerHolder
import embeddedmedia.EmbeddedPeriodKey
import embeddedtimeline.EmbeddedPeriod

import webviewbridge.ResultCallback
import webviewbridge.WebViewClientHost

import callbacks.IndexedCallback

import messenger.Messenger

import pigeonchannel.BasicChannel

import responses.ResponseHolder

import listeners.ResponseDetails
import listeners.ResponseListener

import images.ImageSpec


import android.app.Application
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView

import androidx.fragment.app.z0_2

import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Bo
import com.inmobi.media.G3_2
import com.inmobi.media.Ha_2
import com.inmobi.media.Sj
import com.inmobi.media.Uo
import com.inmobi.media.Vj
import com.inmobi.media.cl
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.m1_2
import com.inmobi.media.xi
import com.moloco.sdk.internal.publisher.G_2
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.model.i3_2
import com.vungle.ads.internal.protos.Sdk

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import java.util.concurrent.ThreadPoolExecutor

import net.pubnative.lite.sdk.viewability.baseom.BaseViewabilityManager

/**
 * Runnable that performs one of several deferred actions, selected by [caseIndex],
 * on the three captured values.
 */
class DispatchRunnable(val receiver: Any?, val argument: Any?, val extra: Any?, val caseIndex: Int) : Runnable {
    /**
     * Each branch casts the captured values itself, so the values must match what the chosen
     * caseIndex expects. A mismatch raises ClassCastException to whatever thread runs this.
     */
    override fun run() {
        when (caseIndex) {
            0 -> {
                // The catch below takes Throwable, not just Exception, so errors thrown while
                // loading also reach callback.M and shut the executor down.
                val ref = receiver as FontRequestHolder
                val callback = argument as G_2
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null holder is turned into a RuntimeException, which the catch below
                    // handles like any other load failure.
                    val holder = android.support.v4.media.session.b_2.s(ref.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val settings = holder.loader as FontState
                    // The executor is assigned under the settings lock before load is called, so
                    // the loader sees it once loading starts.
                    synchronized(settings.lock) {
                        settings.executor = executor
                    }
                    holder.loader.load(FontLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    // When the failure path runs, the executor is shut down and no
                    // FontLoadCallback is created, so the callback is not used with it.
                    callback.M(e)
                    executor.shutdown()
                }
                return
            }
            1 -> {
                SessionManager.c(receiver as SessionManager, argument as Context, extra as PerfSession)
                return
            }
            2 -> {
                BaseViewabilityManager.a(receiver as BaseViewabilityManager, argument as Application?, extra as String?)
                return
            }
            3 -> {
                // Cases 3, 4 and 5 share one pattern: a fresh logger builder gets exactly one
                // event (view, impression or click), then the handler sends it with the given
                // callback.
                val handler = receiver as EventHandler
                val builder = AdsLoggerFactory.newBuilder()
                builder.setView(argument as ViewEvent)
                handler.send(builder, extra as EventCallback)
                return
            }
            4 -> {
                val handler = receiver as EventHandler
                val builder = AdsLoggerFactory.newBuilder()
                builder.setImpression(argument as ImpressionEvent)
                handler.send(builder, extra as EventCallback)
                return
            }
            5 -> {
                val handler = receiver as EventHandler
                val builder = AdsLoggerFactory.newBuilder()
                builder.setClick(argument as ClickEvent)
                handler.send(builder, extra as EventCallback)
                return
            }
            6 -> {
                (receiver as BiConsumer<String?, KeyValueItem?>).accept(argument as String?, extra as KeyValueItem?)
                return
            }
            7 -> {
                // A null analytics reference becomes UninitializedPropertyAccessException, which
                // is an Exception, so it fails the task instead of escaping run.
                val plugin = receiver as AnalyticsPlugin
                val userId = argument as String
                val task = extra as TaskCompletionSource<Void>
                try {
                    (plugin.analytics ?: throw UninitializedPropertyAccessException("analytics")).a.zzo(userId)
                    task.setResult(null)
                } catch (e: Exception) {
                    task.setException(e)
                }
                return
            }
            // The pending collection is cleared on this thread before the runnable is posted, so
            // the posted runnable always finds it empty unless something refills it in between.
            8 -> {
                (receiver as PendingQueueHolder).pending.clear()
                (argument as Handler).post(extra as Runnable)
                return
            }
            9 -> {
                // The registry is cast only for its type check; the config is built entirely from
                // the request and static helpers.
                val request = argument as FirebaseRequest
                val task = extra as TaskCompletionSource<Any>
                (receiver as FirebaseAppRegistry).javaClass
                try {
                    request.ensureActive()
                    val appName = request.name
                    request.ensureActive()
                    val appOptions = FirebaseAppRegistry.convertOptions(request.options)
                    val enabled = request.isDataCollectionEnabled()
                    // Tasks.await blocks this thread until the constants task finishes, and it
                    // throws IllegalStateException if called on the main thread. This branch
                    // therefore has to run on a background thread, and any failure or interruption
                    // it raises is caught and set on the task.
                    val pluginConstants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(request))
                    val configResult = ConfigResult()
                    // The null name is checked only after the constants have been awaited, so a
                    // request with no name still waits for that call before it fails.
                    if (appName == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    configResult.name = appName
                    configResult.options = appOptions
                    configResult.dataCollectionEnabled = enabled
                    if (pluginConstants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    configResult.pluginConstants = pluginConstants
                    // The result is set only when both nonnull fields are present; either missing
                    // field ends in the catch with IllegalStateException.
                    task.setResult(configResult)
                } catch (e: Exception) {
                    task.setException(e)
                }
                return
            }
            10 -> {
                val task = argument as TaskCompletionSource<Any>
                val request = extra as FirebaseRequest
                val plugin = receiver as CrashlyticsPlugin
                try {
                    // Only the app named "[DEFAULT]" gets the collection flag. Any other app name
                    // completes the task with an empty map.
                    val constants = CompactMap<String, Any?>(0)
                    request.ensureActive()
                    if (request.name == "[DEFAULT]") {
                        constants.put("isCrashlyticsCollectionEnabled", CrashlyticsPlugin.readCollectionEnabled(plugin, FirebaseRequest.getInstance()))
                    }
                    task.setResult(constants)
                } catch (e: Exception) {
                    task.setException(e)
                }
                return
            }
            11 -> {
                // The three values are passed to AnalyticsClient.b unchanged and in the same
                // order.
                AnalyticsClient.b(receiver as Sdk.SDKError.Reason, argument as String?, extra as com.vungle.ads.internal.util.s_2)
                return
            }
            12 -> {
                // A missing "enabled" key fails the !! with NullPointerException, and a
                // non-Boolean value fails the cast. Both are caught and set on the task.
                val arguments = argument as Map<*, *>
                val task = extra as TaskCompletionSource<Any>
                (receiver as MessagingPlugin).javaClass
                try {
                    val messaging = FirebaseMessaging.c()
                    messaging.i(arguments["enabled"]!! as Boolean)
                    val constants = CompactMap<String, Any?>(0).apply {
                        put("isAutoInitEnabled", messaging.e.q())
                    }
                    task.setResult(constants)
                } catch (e: Exception) {
                    task.setException(e)
                }
                return
            }
            13 -> {
                // Cases 13 and 14 only forward the captured values to static calls in the same
                // order, with nothing done before or after.
                com.vungle.ads.internal.downloader.h_2.a(receiver as com.vungle.ads.internal.downloader.k, argument as com.vungle.ads.internal.downloader.h_2, extra as com.vungle.ads.internal.load.c_2)
                return
            }
            14 -> {
                com.vungle.ads.internal.load.i_2.a(receiver as com.vungle.ads.internal.load.j_2, argument as i3_2, extra as com.vungle.ads.internal.network.o_2)
                return
            }
            15 -> {
                val context = receiver as Context
                // The URL is normalized before the request is built, so the loader never sees the
                // raw string.
                val url = Helpers.normalize(argument as String)
                val callback = extra as LoadCallback
                AssetLoader.load(AssetRequest.create(context, url), callback)
                return
            }
            16 -> {
                val ref = receiver as AdsState
                // The builder is built once and the queue gets a copy of that list, so later
                // changes to the builder do not reach the tracker.
                val trackList = (argument as TrackListBuilder).build()
                val collector = ref.collector
                val player = collector.player
                val state = collector.queueTracker
                state.queue = ImmutableListFactory.copyOf(trackList)
                // For an empty list, front and back keep their earlier values, so only the queue
                // is replaced. For example, building one key sets front to that key and back to
                // extra.
                if (!trackList.isEmpty()) {
                    state.front = trackList[0] as PeriodKey?
                    state.back = extra as PeriodKey
                }
                // current is resolved only when nothing is set yet, using the new queue and front;
                // an existing current is kept.
                if (state.current == null) {
                    state.current = ListState.resolveCurrent(player, state.queue as ImmutableListFactory?, state.front as PeriodKey?, state.period as TimelinePeriod?)
                }
                // The update runs last, after queue, front, back and current are all set for the
                // new list.
                state.update(player.getTimeline())
                return
            }
            17 -> {
                // Cases 17 and 18 send the host, view and request as a three-element list, in that
                // order, on a fixed channel name. They differ only in the request type, the
                // channel and the index given to ResultCallback.
                val reply = IndexedCallback(6)
                val host = receiver as WebViewClientHost
                val api = host.api
                val view = argument as WebView
                val request = extra as ClientCertRequest
                val registrar = api.registrar
                val codec = registrar.getCodec()
                // A new channel object is built on every send, using the registrar's messenger and
                // codec and a null last argument.
                BasicChannel(registrar.messenger as Messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec,
                        null).send(listOf(host, view, request), ResultCallback(6, reply))
                return
            }
            18 -> {
                val reply = IndexedCallback(6)
                val host = receiver as WebViewClientHost
                val api = host.api
                val view = argument as WebView
                val request = extra as WebResourceRequest
                val registrar = api.registrar
                val codec = registrar.getCodec()
                BasicChannel(registrar.messenger as Messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        codec, null).send(listOf(host, view, request), ResultCallback(7, reply))
                return
            }
            19 -> {
                // The response code and payload come from the holder, and the details come from
                // extra.
                val holder = receiver as ResponseHolder
                (argument as ResponseListener).onResponse(holder.code, holder.payload, extra as ResponseDetails)
                return
            }
            20 -> {
                val ref = receiver as BannerHolder
                // Case 20 matches case 16 step for step, using the embedded key, period and
                // timeline types.
                val trackList = (argument as TrackListBuilder).build()
                val collector = ref.collector
                val player = collector.player
                val state = collector.queueTracker
                state.queue = ImmutableListFactory.copyOf(trackList)
                if (!trackList.isEmpty()) {
                    state.front = trackList[0] as EmbeddedPeriodKey?
                    state.back = extra as EmbeddedPeriodKey
                }
                if (state.current == null) {
                    state.current = ListState.resolveEmbeddedCurrent(player, state.queue as ImmutableListFactory?, state.front as EmbeddedPeriodKey?, state.period as EmbeddedPeriod?)
                }
                state.updateEmbedded(player.currentTimeline())
                return
            }
            21 -> {
                // endViewTransition runs on the view first, and only after that is the fragment
                // manager's nested call made.
                val ref = receiver as ViewGroup
                val fragmentManager = extra as androidx.fragment.app.d_2
                ref.endViewTransition(argument as View?)
                fragmentManager.c.a.c(fragmentManager)
                return
            }
            22 -> {
                val fragment = extra as androidx.fragment.app.o_2
                // The fragment's o flag picks the fragment from argument when true and the one
                // from receiver when false. The getEnterTransitionCallback result is discarded.
                val ref = receiver as z0_2
                val inFragment = ref.c
                val outFragment = (argument as z0_2).c
                (if (fragment.o) outFragment else inFragment).getEnterTransitionCallback()
                return
            }
            23 -> {
                // Cases 23 to 28 only cast and forward the three values to static a methods, in
                // the order they were captured.
                Bo.a(receiver as AdConfig.WebAssetCacheConfig, argument as Bo, extra as Context?)
                return
            }
            24 -> {
                G3_2.a(receiver as G3_2, argument as ViewGroup?, extra as Uo?)
                return
            }
            25 -> {
                Ha_2.a(receiver as xi, argument as Ha_2, extra as String?)
                return
            }
            26 -> {
                Sj.a(receiver as Vj, argument as ImageView, extra as ImageSpec)
                return
            }
            27 -> {
                cl.a(receiver as m1_2, argument as cl, extra as InMobiAdRequestStatus)
                return
            }
            28 -> {
                m1_2.a(receiver as m1_2, argument as xi, extra as String?)
                return
            }
            else -> {
                // Any caseIndex outside 0 to 28, including negative values, ends here and expects
                // two function values in argument and extra.
                m1_2.a(receiver as m1_2, argument as () -> Any?, extra as (Any?) -> Any?)
                return
            }
        }
    }
}
