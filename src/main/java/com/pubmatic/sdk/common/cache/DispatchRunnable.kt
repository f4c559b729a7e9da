/*
 * Holds a single deferred call that a caller builds from an integer selector and two untyped
 * values, then runs later, usually on a handler or executor. When run, the selector picks a branch
 * that casts both values to the types that branch expects and forwards them to an SDK, media or
 * coroutine routine. The two values carry no shared state between branches, and each instance runs
 * just one branch. Most branches are one-line forwards, while a few do inline work such as SDK
 * start-up, timeline updates or serial task chaining.
 */
package com.pubmatic.sdk.common.cache

import app.ads.ConsentStorage as ConsentPrefs
import app.dispatch3.PrefsChangeListener
import Ra.InitCoroutineBlock
import Ra.BidMachineScope
import app.ads.ConfigHolder
import U3.ExclusiveRunner
import prefs.PrefsUtils as PrefsHelper
import wrap.TypedDelegate
import coroutine.CoroutineBuilders
import coroutine.EventDispatcher
import com.ironsource.y5_2
import com.moloco.sdk.internal.publisher.G_2
import com.pubmatic.sdk.common.view.cta.POBCTAOverlayDragAnimator
import com.pubmatic.sdk.crashanalytics.POBCrashAnalytics
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import kotlinx.coroutines.CoroutineDispatcher
import e2.RequestInfo
import e2.LoaderHolder
import e2.LoaderRegistry
import ec.ImageLoader
import f2.AdLoadState
import app.ads.dispatch.AdRequestInfo
import app.ads.dispatch.AdLoaderRegistry
import app.ads.dispatch.NativeAdLoaderHolder
import hb.NativeAdState
import io.bidmachine.AdRequest
import io.bidmachine.Debugger
import io.bidmachine.DeviceInfo
import io.bidmachine.F0_2
import io.bidmachine.I0_2
import io.bidmachine.InitCallbackHandler
import io.bidmachine.NetworkRegistry
import io.bidmachine.SessionManager
import io.bidmachine.X_2
import io.bidmachine.m0_2
import io.bidmachine.BidMachineSdk
import io.bidmachine.z0_2
import io.bidmachine.protobuf.InitRequest
import io.bidmachine.protobuf.RequestExtension
import java.util.Random
import m2.MediaPeriodState
import mb.EventSink
import u2.SeekableTimeline
import u2.UnseekableTimeline
import ub.EventData
import rd.ThreadExecutor
import rd.ExecutorService2
import Ba.Logger
import Wa.Consumer
import l3.HandlerFactory
import D4.ProfileInstallRunnable
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.ui.PlayerView

// Runs one of several deferred actions, selected by `kind`, on `target` with `options`.
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val options: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 28 each have a branch, and any other value falls to the final branch. A cast
        // to a nullable type lets null through, a cast to a non-null type throws on null, and a
        // value of the wrong class throws ClassCastException.
        when (kind) {
            0 -> POBCacheManager.c(target as POBCacheManager?, options as POBCacheManager.UserAgentListener?)
            1 -> POBCTAOverlayDragAnimator.b(target as POBCTAOverlayDragAnimator?, options as View?)
            2 -> POBCrashAnalytics.a(target as Context?, options as POBCrashAnalytics?)
            3 -> InlineStoreActivity.b(target as Map<String, Any?>?, options as y5_2?)
            4 -> UnityAdsImplementation.c(target as IUnityAdsLoadListener?, options as String?)
            5 -> BiddingBaseManager.a(target as BiddingBaseManager?, options as BiddingSignals?)
            6 -> BiddingBaseManager.b(target as BiddingBaseManager?, options as String?)
            7 -> ShowOperationState.b(target as ShowOperationState?, options as String?)
            8 -> ShowOperationState.d(target as ShowOperationState?, options as UnityAds.UnityAdsShowCompletionState?)
            9 -> SdkProperties.c(target as InitializationListener?, options as String?)
            10 -> SdkProperties.b(target as IUnityAdsInitializationListener?, options as String?)
            11 -> PlayerView.a(target as PlayerView?, options as Bitmap?)
            12 -> InMobiSdk.b(target as SdkInitializationListener?, options as String?)
            13 -> (target as EventDispatcher<CoroutineDispatcher>).dispatch(options as CoroutineDispatcher, Unit)
            14 -> {
                // Resolves the registry through the holder's delegate, then looks up the load
                // state by the request key. A key with no entry gives null, and the cast to a
                // non-null type then throws.
                val delegate: TypedDelegate = (target as LoaderHolder).delegate
                val request = options as RequestInfo
                ((delegate.target as LoaderRegistry).owner.entries.get(request.key) as AdLoadState).refresh(true)
            }
            15 -> ImageLoader.deliver(target as ImageLoader, options as Bitmap)
            16 -> {
                // The pending flag is cleared before load is called, so load runs with the flag
                // already false.
                val state = target as AdLoadState
                state.loadPending = false
                state.load(options as Uri)
            }
            17 -> {
                // Same lookup-and-refresh path as kind 14, but for native ad loaders and their
                // states.
                val delegate: TypedDelegate = (target as NativeAdLoaderHolder).delegate
                val request = options as AdRequestInfo
                ((delegate.target as AdLoaderRegistry).owner.entries.get(request.key) as NativeAdState).refresh(true)
            }
            18 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd?, options as IronSourceError?)
            19 -> {
                // Same as kind 16, applied to a native ad state.
                val state = target as NativeAdState
                state.loadPending = false
                state.load(options as Uri)
            }
            20 -> AdRequest.b(target as BidMachineSdk?, options as RequestExtension.Builder?)
            21 -> SessionManager.a(target as SessionManager?, options as Context?)
            22 -> {
                val sdk = target as BidMachineSdk
                val context = options as Context?
                try {
                    // Every setup step below shares one try block, so the first step that throws
                    // skips all later steps and the error is only logged.
                    Debugger.setup(context)
                    val configHolder: ConfigHolder = sdk.privacyStore
                    val defaultSharedPreferences: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    // Consent storage is attached to the privacy store before the listener is
                    // registered and the keys are synced below.
                    val consentPrefs = ConsentPrefs()
                    consentPrefs.preferences = defaultSharedPreferences
                    configHolder.consentStorage = consentPrefs
                    val prefsObserver: InitCallbackHandler = sdk.consentObserver
                    val observedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    // The observer is registered before the initial sync loop, so changes written
                    // after this point also reach it.
                    observedPreferences.registerOnSharedPreferenceChangeListener(prefsObserver.state as PrefsChangeListener)
                    val keys = InitCallbackHandler.consentKeys
                    // Calls syncConsentFromPrefs once for each of the first 7 consent keys, so the array
                    // must hold at least 7 entries or the rest of setup is skipped.
                    for (index in 0 until 7) {
                        prefsObserver.syncConsentFromPrefs(observedPreferences, keys[index])
                    }
                    val initGuard: m0_2 = sdk.vendorIdLoader
                    // compareAndSet lets only the first caller that flips the flag from false to
                    // true schedule the task. Later runs on the same guard skip it.
                    if (initGuard.a.compareAndSet(false, true)) {
                        val executorService: ExecutorService2 = z0_2.h()
                        val task = X_2(1, context, initGuard)
                        val threadExecutor = executorService as ThreadExecutor
                        try {
                            threadExecutor.executor.execute(task)
                        } catch (e: Throwable) {
                            // Scheduling failures are ignored.
                        }
                    }
                    val initCallbacks: I0_2 = sdk.startTasks
                    val state: TypedDelegate = initCallbacks.c
                    initCallbacks.a(F0_2(state, 0))
                    // A zero here means the first-launch time has not been loaded yet. A stored zero
                    // is treated as unset and replaced with the current time, so the value is
                    // written once and reused afterwards.
                    if (sdk.firstLaunchMs == 0L) {
                        val preferences: SharedPreferences = G_2.a(context)
                        // Both the read and the write use the same preferences file and key, so a
                        // value stored on one launch is read back on the next.
                        var firstLaunchMs = PrefsHelper.getLong(preferences, "first_app_launch_ms", 0L)
                        if (firstLaunchMs == 0L) {
                            firstLaunchMs = System.currentTimeMillis()
                            PrefsHelper.putLong(preferences, "first_app_launch_ms", firstLaunchMs)
                        }
                        sdk.firstLaunchMs = firstLaunchMs
                    }
                    // The steps from here on run strictly in this order. Core networks are
                    // registered before the asynchronous network initialization is started.
                    sdk.installInfoProvider.initialize(context)
                    NetworkRegistry.registerCoreNetworks()
                    NetworkRegistry.initializeNetworksAsync(context, null)
                    sdk.observeSessionStarts()
                    sdk.startTasks.c()
                    Logger.log("BidMachine", "Init Kt")
                    // The coroutine launch comes last, after the synchronous setup and the log
                    // line.
                    CoroutineBuilders.launch(BidMachineScope.scope, null, null, InitCoroutineBlock(2, null), 3)
                } catch (e: Throwable) {
                    Logger.logError(e)
                }
            }
            23 -> {
                val dev = target as DeviceInfo
                // Only non-null device fields are copied. A null model or hwv leaves that builder
                // field unset.
                val model = dev.model
                val builder = options as InitRequest.Builder
                if (model != null) builder.setModel(model)
                val hwv = dev.hwv
                if (hwv != null) builder.setHwv(hwv)
            }
            24 -> {
                // The target and options roles are the reverse of kind 27, but the behaviour is
                // the same.
                val task = options as Runnable
                val runner = target as ExclusiveRunner
                try {
                    // The finally block calls scheduleNext even when the task throws, so the next
                    // task is scheduled before the exception propagates.
                    task.run()
                } finally {
                    runner.scheduleNext()
                }
            }
            25 -> {
                val handler: Handler
                // On Android P and later the handler is built by HandlerFactory.createAsync, and
                // on older versions a plain main-looper Handler is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                // The delay is 5000 ms plus a random 0 to 999 ms. For example, nextInt 250 gives a
                // delay of 5250 ms. The context may be null and is passed on unchanged.
                val nextInt = Random().nextInt(1000)
                val context = options as Context?
                handler.postDelayed(ProfileInstallRunnable(context, 3), (nextInt + 5000).toLong())
            }
            26 -> {
                val period = target as MediaPeriodState
                val icyHeaders: IcyHeaders? = period.icyHeaders
                val seekMap = options as SeekableTimeline
                // When ICY headers are present, the stored seek map is replaced by an unseekable
                // timeline. The duration and seekability used below still come from the incoming
                // seek map.
                period.seekMap = if (icyHeaders == null) seekMap else UnseekableTimeline(-9223372036854775807L)
                period.durationUs = seekMap.durationUs
                var isLive = false
                // The period is marked live only when its length is unknown and the incoming
                // duration equals the same sentinel used for the unseekable timeline.
                if (!period.isLengthKnown && seekMap.durationUs == -9223372036854775807L) {
                    isLive = true
                }
                period.isLive = isLive
                // The data type is set to 1 for non-live periods and 7 for live ones.
                period.dataType = if (!isLive) 1 else 7
                // A prepared period reports the refreshed duration, seekability and live flag to
                // its listener. An unprepared one tries to finish preparing instead.
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)
                } else {
                    period.maybeFinishPrepare()
                }
            }
            27 -> {
                val command = target as Runnable
                val runner = options as ExclusiveRunner
                // If the command throws, scheduleNext still runs in the finally block and the
                // exception then propagates to the caller of run.
                try {
                    command.run()
                } finally {
                    runner.scheduleNext()
                }
            }
            // The consumer receives options as-is, including null.
            28 -> (target as Consumer<Any?>).accept(options)
            else -> (target as EventSink<EventData>).emit(options as EventData)
        }
    }
}
