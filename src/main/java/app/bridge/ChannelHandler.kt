/*
 * Routes callbacks and helper calls from many unrelated subsystems through one class, whose role
 * is fixed by kind and by the constructor used. The role's object lives in target, and methods
 * cast target back to the type their role expects, so a method called on an instance built for
 * another role fails with a cast exception. Roles include ad load and show callbacks, Flutter
 * accessibility, process-text and sensitive-content channel handlers, a flat header name/value
 * list, a consent status map, localized string lookup, caption descriptor parsing, trace metric
 * building and predicate proxies.
 */
package app.bridge

import accessibility.AccessibilityChannel
import adcache.CachedAdShow
import adcache.CachedShowTask
import adevents.AdError
import adevents.CreativeError
import adevents.ShowInfo
import adholder.AdHolder
import adholder.HolderTask
import adphase.AdPhase
import adphase.AdPhaseListener
import adphase.AdPhasesController
import adphase.AdShowListener
import adphase.PhaseAction
import adutil.Callbacks
import adutil.Cleanup
import adutil.Dispatcher
import adutil.RevenueInfo
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import appcore.AppHandle
import bytes.ByteReader
import channel.CallChannel
import channel.CallHandler
import channel.ChannelCall
import channel.CallResult
import channel.IncomingMessageHandler
import channel.JsonCallCodec
import channel.JsonCodec
import channel.Messenger
import channel.StandardCallCodec
import collect.FixedList
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.measurement.internal.zzgl
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjj
import com.google.android.gms.measurement.internal.zzjr
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import components.ComponentContext
import components.ComponentProvider
import consent.ConsentSource
import engine.DartEngineMessenger
import format.FormatBuilder
import format.MediaFormat
import handlers.DefaultCallHandler
import http.HeaderList
import io.bidmachine.AdProcessCallback
import io.bidmachine.V_2
import io.bidmachine.iab.vast.activity.VastActivity
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.ClassReference
import legacy.FallbackHelper
import localization.Localizer
import logging.AdLogger
import messaging.MessageChannel
import modern.ApiHelper
import perfmetrics.SessionRecord
import perfmetrics.TraceRecord
import perfstartup.PerfStarter
import predicates.StubHandler
import processtext.ProcessTextHandler
import rewardedads.AdLoadListener
import rewardedads.AdParams
import rewardedcallbacks.LoadedAd
import rewardedcallbacks.RewardedShow
import rewardedload.AdCache
import rewardedload.LoadRequest
import sensitive.SensitiveContentChannel
import support.SensitiveContentHandler
import support.TextCharsets
import tasks.IndexedTask
import uithread.UiPoster
import vast.VastRequest
import vast.VastRequestListener
import vastthread.Threads
import vastui.ViewTask

@Suppress("UNCHECKED_CAST")
class ChannelHandler :
    AdPhaseListener,
    IncomingMessageHandler,
    CallHandler,
    AdLoadListener,
    OnUserEarnedRewardListener,
    AdShowListener,
    VastRequestListener,
    ComponentProvider,
    zzgl {
    /** Selects which of the roles below this instance plays. */
    @JvmField
    val kind: Int

    /**
     * The role's object, whose type follows the role: for example ArrayList<String> for kind 15,
     * EnumMap for kind 28, zzib for kind 29 and WorkDatabase_Impl for kind 0. Each role's methods
     * cast it back to that type.
     */
    @JvmField
    var target: Any? = null

    /**
     * Generic role constructor: the caller supplies the object that the role's methods will cast
     * target to, such as a CachedAdShow, AdPhasesController or Trace. buildTraceMetric uses it
     * with kind 5 for subtraces.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only measurement is stored, as the zzib that isLoggable reads back from target.
     */
    constructor(measurement: zzib, source: zzjr) {
        kind = 29
        target = measurement
    }

    constructor(statuses: EnumMap<zzjj, ConsentSource>) {
        kind = 28
        // The statuses are copied into a fresh EnumMap, so later changes to the caller's map do
        // not reach this instance, and the reverse also holds.
        val copy = EnumMap<zzjj, ConsentSource>(zzjj::class.java)
        target = copy
        copy.putAll(statuses)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 15 starts an empty header list with capacity 20, room for ten name/value pairs
        // before it grows. Kind 28 starts an empty consent map. Every kind other than 15, 21 and
        // 28 gets ApiHelper on API 28 and above, and FallbackHelper below it.
        when (kind) {
            15 -> target = ArrayList<String>(20)
            21 -> target = android.support.v4.media.session.b_2.t(Looper.getMainLooper())
            28 -> target = EnumMap<zzjj, ConsentSource>(zzjj::class.java)
            else -> target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ApiHelper(1) else FallbackHelper(2)
        }
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        target = database
        WorkProgressAdapter(database, 3)
    }

    constructor(manager: DartEngineMessenger, kind: Int) {
        this.kind = kind
        // Kind 13 wraps a JSON message channel on flutter/system. Any other kind builds a method
        // channel on flutter/navigation, installs a DefaultCallHandler on it and keeps the channel
        // in target.
        when (kind) {
            13 -> target = MessageChannel(manager, "flutter/system", JsonCodec.INSTANCE, null)
            else -> {
                val handler = DefaultCallHandler(8, false)
                val channel = CallChannel(manager, "flutter/navigation", JsonCallCodec.INSTANCE)
                target = channel
                channel.setHandler(handler)
            }
        }
    }

    /** Forwards keyboard state requests from the framework. */
    constructor(manager: Messenger) {
        kind = 9
        // The handler keeps a back-reference to this instance and its own state map. The keyboard
        // channel is not stored, so target stays null for kind 9.
        val handler = AppEventHandler()
        handler.delegate = this
        handler.state = HashMap<Any?, Any?>()
        CallChannel(manager, "flutter/keyboard", StandardCallCodec.INSTANCE).setHandler(handler)
    }

    override fun onAdShowInfo(info: ShowInfo) {
    }

    /**
     * Hands the error to UiPoster as an IndexedTask instead of notifying anyone inline, so
     * delivery happens after this callback returns.
     */
    override fun onBrokenCreative(error: CreativeError) {
        val show = target as CachedAdShow
        AdLogger.log(show.tag, "notifyBrokenCreativeEvent", false)
        UiPoster.post(IndexedTask(6, show, error))
    }

    override fun onAdClosed() {
        val show = target as CachedAdShow
        AdLogger.log(show.tag, "notifyPlaceholderClosed", false)
        // onAdClosed and onAdDismissed take the same path: each logs the placeholder-closed event
        // and posts CachedShowTask(show, 1), so either callback on its own triggers the closing
        // work.
        UiPoster.post(CachedShowTask(show, 1))
    }

    override fun onAdImpression() {
    }

    override fun onAdDismissed() {
        val show = target as CachedAdShow
        AdLogger.log(show.tag, "notifyPlaceholderClosed", false)
        UiPoster.post(CachedShowTask(show, 1))
    }

    override fun onAdClicked() {
    }

    /**
     * Tears down the load callback in a fixed order: the callback is detached first, then its
     * primary and its secondary parts are released.
     */
    override fun onAdDestroyed() {
        val loadCallback = (target as CachedAdShow).loadCallback
        Cleanup.detach(loadCallback)
        Cleanup.release(loadCallback.primary)
        Cleanup.release(loadCallback.secondary)
    }

    override fun onAdShown() {
        val loadCallback = (target as CachedAdShow).loadCallback
        // Unlike the close paths, the shown event is forwarded directly on the calling thread
        // without posting.
        loadCallback.notifyShown()
    }

    override fun onAdPhaseFailToLoad(phase: AdPhase, error: AdError) {
        val controller = target as AdPhasesController
        AdLogger.log(controller.tag, "onAdPhaseFailToLoad (%s) - %s", true, phase, error)
        AdLogger.log(controller.tag, "removeAndDestroyAdPhaseController (%s)", false, phase)
        // The failing phase goes to Callbacks with a PhaseAction and is then removed from the
        // controller. Because of that removal, later all-loaded checks in onAdPhaseLoaded no
        // longer see it.
        Callbacks.call(phase, PhaseAction(controller, 1))
        controller.removeAdPhase(phase)
        val loadState = controller.loadState
        val listener = controller.listener
        // For a cached ad that is not yet shown, the failure expires the ad. For one already
        // shown, the ad cannot continue, so the error is reported with its cache type label and
        // the controller is destroyed.
        if (loadState.isCached()) {
            if (!(loadState.shown as AtomicBoolean).get()) {
                // compareAndSet lets only the first failing phase expire the ad. A later failure
                // finds expired already true and does nothing more.
                val expired = (loadState.expired as AtomicBoolean).compareAndSet(false, true)
                if (expired) {
                    loadState.setStatus(12)
                    // The holder is reached through a weak reference. If it has been collected,
                    // the expiry stays on the controller and nothing is dispatched.
                    val holder = (listener.target as WeakReference<*>).get() as AdHolder?
                    if (holder != null) {
                        val holderState = holder.loadState
                        // The holder has its own expired flag, so notifyAdExpired and the
                        // HolderTask dispatch happen only once for it, even if several failures
                        // reach this point.
                        val holderExpired = (holderState.expired as AtomicBoolean).compareAndSet(false, true)
                        if (holderExpired) {
                            holderState.setStatus(12)
                            AdLogger.log(holder.tag, "notifyAdExpired", false)
                            Dispatcher.post(HolderTask(holder, 0))
                        }
                    }
                }
            } else {
                Callbacks.call(
                    AdError("Fail to load after show (CacheType - " + controller.cacheType.label + ") - " + error),
                    PhaseAction(controller, phase)
                )
                controller.destroy()
            }
        } else {
            // Before caching, onFailedToLoad is called only when complete(false) returns true.
            if (loadState.complete(false)) {
                listener.onFailedToLoad(controller, error)
            }
        }
    }

    override fun onAdPhaseLoaded(phase: AdPhase) {
        val controller = target as AdPhasesController
        AdLogger.log(controller.tag, "onAdPhaseLoaded (%s)", false, phase)
        // Checks every phase still in the queue. For example, with phases A and B, A's load finds
        // B unloaded and returns; B's load then finds both loaded and completes the controller.
        val allAdPhasesLoaded = (controller.adPhases as ConcurrentLinkedQueue<AdPhase>).all { adPhase ->
            adPhase.state.isLoaded()
        }
        if (allAdPhasesLoaded) {
            controller.markLoaded()
            val loadState = controller.loadState
            // complete(true) gates onLoaded in the same way that complete(false) gates
            // onFailedToLoad in the failure path.
            if (loadState.complete(true)) {
                controller.listener.onLoaded(controller)
            }
        }
    }

    override fun onAdRevenue(revenue: RevenueInfo) {
    }

    override fun onAdLoaded() {
        // Publishes the loaded ad in the cache map under the params key, replacing any ad already
        // stored for that key. ConcurrentHashMap throws NullPointerException for a null key or a
        // null value.
        val request = target as LoadRequest
        ((request.cache as AdCache).ads as ConcurrentHashMap<Any?, Any?>)
            .put((request.params as AdParams).key, request.ad as LoadedAd)
    }

    fun finishVastRequest(vastRequest: VastRequest) {
        // When f is null, the request finishes with no effect.
        val presenter = (target as VastActivity).f
        if (presenter != null) {
            val adView = presenter.adView
            if (adView != null) {
                // The view task goes to Threads.runOnUi before the process callback is told that
                // the request has finished.
                Threads.runOnUi(ViewTask(adView, 1))
            }
            val callback = (presenter.callbackHolder as V_2).c as AdProcessCallback
            callback.processFinished()
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val show = target as RewardedShow
        // The reward item is not passed on; the listener is only told that a reward was earned.
        show.listener.onUserEarnedReward()
    }

    override fun get(): Any? {
        // Each call passes the app handle from the component context to PerfStarter.create and
        // returns its result.
        val firebaseApp = (target as ComponentContext).app as AppHandle
        return PerfStarter.create(firebaseApp)
    }

    /**
     * Expects a map with a "type" string, an optional "data" map and, for node actions, a
     * top-level "nodeId". Every path, unknown types included, ends with a null reply. With no
     * handler attached, the null reply is sent at once.
     */
    override fun onMessage(message: Any?, reply: ChannelReply) {
        val channel = target as AccessibilityChannel
        if (channel.handler as io.flutter.view.c_2? == null) {
            reply.reply(null)
            return
        }
        val messageMap = message as HashMap<*, *>
        val type = messageMap["type"] as String
        // data may be null, but the tooltip and announce branches dereference it with !!, so those
        // two types require a data map.
        val data = messageMap["data"] as HashMap<*, *>?
        when (type) {
            "tooltip" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val bridgeHandler = channel.handler as io.flutter.view.c_2
                    // From API 28 the platform handles tooltips itself.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val bridge = bridgeHandler.a as io.flutter.view.j_2
                        val event = bridge.e(0, 32)
                        event.text.add(text)
                        bridge.i(event)
                    }
                }
            }

            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val bridgeHandler = channel.handler as io.flutter.view.c_2
                    // From API 36 a deprecation warning is logged, but the announcement is still
                    // made on every version.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)"
                        )
                    }
                    (bridgeHandler.a as io.flutter.view.j_2).a.announceForAccessibility(text)
                }
            }

            "tap" -> {
                // tap, focus and longPress differ only in the second argument passed to h: 1, 8
                // and 2 respectively. A missing nodeId skips the action, but the message still
                // gets its null reply.
                val nodeId = messageMap["nodeId"] as Int?
                if (nodeId != null) {
                    val bridgeHandler = channel.handler as io.flutter.view.c_2
                    (bridgeHandler.a as io.flutter.view.j_2).h(nodeId, 1)
                }
            }

            "focus" -> {
                val nodeId = messageMap["nodeId"] as Int?
                if (nodeId != null) {
                    val bridgeHandler = channel.handler as io.flutter.view.c_2
                    (bridgeHandler.a as io.flutter.view.j_2).h(nodeId, 8)
                }
            }

            "longPress" -> {
                val nodeId = messageMap["nodeId"] as Int?
                if (nodeId != null) {
                    val bridgeHandler = channel.handler as io.flutter.view.c_2
                    (bridgeHandler.a as io.flutter.view.j_2).h(nodeId, 2)
                }
            }

            else -> {
            }
        }
        reply.reply(null)
    }

    /**
     * Kind 11 serves the process-text channel; every other kind treats target as a
     * SensitiveContentChannel. If the role's handler is null, the method returns without calling
     * reply.
     */
    override fun onMethodCall(call: ChannelCall, reply: CallResult) {
        when (kind) {
            11 -> {
                val plugin = target as ChannelReply
                if (plugin.processTextHandler as ProcessTextHandler? != null) {
                    when (call.method) {
                        "ProcessText.queryTextActions" -> {
                            try {
                                val processTextActions = (plugin.processTextHandler as ProcessTextHandler).queryTextActions()
                                reply.success(processTextActions)
                            } catch (e: IllegalStateException) {
                                // An IllegalStateException becomes an error reply carrying the
                                // exception message instead of propagating.
                                reply.error("error", e.message, null)
                            }
                        }

                        "ProcessText.processTextAction" -> {
                            try {
                                // Arguments arrive as a positional list: id, label, then the
                                // read-only flag. A wrong type raises ClassCastException, which
                                // this catch does not cover.
                                val args = call.arguments as ArrayList<*>
                                val id = args[0] as String
                                val label = args[1] as String
                                // The reply is handed on, so processTextAction, not this method,
                                // answers the call.
                                val isReadonly = args[2] as Boolean
                                (plugin.processTextHandler as ProcessTextHandler)
                                    .processTextAction(id, label, isReadonly, reply)
                            } catch (e: IllegalStateException) {
                                reply.error("error", e.message, null)
                            }
                        }

                        else -> reply.notImplemented()
                    }
                }
            }
            else -> {
                val channel = target as SensitiveContentChannel
                if (channel.handler as SensitiveContentHandler? != null) {
                    when (call.method) {
                        "SensitiveContent.isSupported" -> {
                            // Reports support only from API 35; the answer does not depend on the
                            // handler.
                            val supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                            reply.success(supported)
                        }
                        "SensitiveContent.setContentSensitivity" -> {
                            val sensitivityIndex = call.arguments as Int
                            try {
                                val sensitiveContentHandler = channel.handler as SensitiveContentHandler
                                var code = 0
                                // Only indices 0 to 2 are accepted, and they pass through
                                // unchanged. Any other value, for example 5, throws
                                // IllegalArgumentException before the handler is called, and the
                                // catch below turns it into an error reply.
                                when (sensitivityIndex) {
                                    0 -> code = 0
                                    1 -> code = 1
                                    2 -> code = 2
                                    else -> throw IllegalArgumentException("contentSensitivityIndex $sensitivityIndex not known to the SensitiveContentChannel.")
                                }
                                sensitiveContentHandler.setContentSensitivity(code)
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", e.message, null)
                            } catch (e: IllegalArgumentException) {
                                reply.error("error", e.message, null)
                            }
                        }
                        "SensitiveContent.getContentSensitivity" -> {
                            try {
                                val sensitivity = (channel.handler as SensitiveContentHandler).getContentSensitivity()
                                // Values 0 to 2 map to themselves. Anything else the handler
                                // returns, for example -1, is reported as 3.
                                val sensitivityIndex = when (sensitivity) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 3
                                }
                                reply.success(sensitivityIndex)
                            } catch (e: IllegalStateException) {
                                reply.error("error", e.message, null)
                            } catch (e: IllegalArgumentException) {
                                reply.error("error", e.message, null)
                            }
                        }
                        else -> reply.notImplemented()
                    }
                }
            }
        }
    }

    /**
     * toTypedArray copies the flat name/value list, so appends made after the build do not change
     * the HeaderList.
     */
    fun buildHeaders(): HeaderList = HeaderList((target as ArrayList<String>).toTypedArray())

    /** Adds a raw header line; the name may be empty or start with ':'. */
    fun addParsedPair(line: String) {
        // The search starts at index 1, so a leading ':' is not taken as the separator. For
        // example, ":path:x" splits into ":path" and "x", while ":x" falls to the next branch and
        // gives name "" with value "x".
        val separatorIndex = line.indexOf(':', 1)
        if (separatorIndex != -1) {
            val key = line.substring(0, separatorIndex)
            val value = line.substring(separatorIndex + 1)
            appendPair(key, value)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            appendPair("", value)
        } else {
            appendPair("", line)
        }
    }

    fun addAttribute(name: String, value: String) {
        // b_2.k and b_2.l are called before appending, so if either one throws, nothing is added.
        android.support.v4.media.session.b_2.k(name)
        android.support.v4.media.session.b_2.l(value, name)
        appendPair(name, value)
    }

    fun appendPair(name: String, value: String) {
        val namesAndValues = target as ArrayList<String>
        namesAndValues.add(name)
        // Only the value is trimmed; the name is stored as given. Each pair fills two consecutive
        // slots, with names at even indices and values at the odd index after them.
        namesAndValues.add(value.trim())
    }

    override fun toString(): String = when (kind) {
        28 -> {
            // The output is "1" followed by one code per zzjj value in enum order. Types missing
            // from the map contribute UNSET's code, so the string has one more code than zzjj has
            // values.
            val sb = StringBuilder("1")
            zzjj.values().forEach { consentType ->
                val status = (target as EnumMap<zzjj, ConsentSource>).getOrElse(consentType) { ConsentSource.UNSET }
                sb.append(status.code)
            }
            sb.toString()
        }
        else -> super.toString()
    }

    fun getLocalizedString(identifier: String, language: String?): String? {
        val localizer = target as Localizer
        var ctx: Context = localizer.context
        // With a language, strings come from a configuration context set to that locale. Without
        // one, they come from the localizer's own context.
        language?.let {
            val locale = Localizer.localeFromString(language)
            val localeConfiguration =
                Configuration(localizer.context.resources.configuration).apply { setLocale(locale) }
            ctx = localizer.context.createConfigurationContext(localeConfiguration)
        }
        val packageName = localizer.context.packageName
        // getIdentifier returns 0 when no string resource has that name, and that case yields null
        // instead of reaching getString.
        ctx.resources.getIdentifier(identifier, "string", packageName).let {
            if (it != 0) {
                return ctx.resources.getString(it)
            }
        }
        return null
    }

    fun findValue(name: String): String? {
        val namesAndValues = target as ArrayList<String>
        // Searches from the end so the most recently added value wins.
        for (index in namesAndValues.size - 2 downTo 0 step 2) {
            // Names compare case-insensitively. For example, with [Accept, a, accept, b],
            // findValue("ACCEPT") starts at index 2 and returns b.
            if (name.equals(namesAndValues[index], true)) {
                return namesAndValues[index + 1]
            }
        }
        return null
    }

    fun removeValues(name: String) {
        var index = 0
        scan@ do {
            val namesAndValues = target as ArrayList<String>
            if (index >= namesAndValues.size) break@scan
            val entry = namesAndValues[index]
            if (name.equals(entry, true)) {
                // Removing twice at the same index drops the name first, then its value, which
                // shifted into that slot.
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                // Stepping back 2 cancels the += 2 below, so the pair that shifted into this slot
                // is checked too. For example, removing "x" from [X,1,x,2,y,3] deletes both
                // matching pairs and leaves [y,3].
                index -= 2
            }
            index += 2
        } while (true)
    }

    fun isLoggable(): Boolean {
        val logger = (target as zzib).g
        zzib.j(logger)
        // g is passed to zzib.j first. The result then reports whether DEBUG logging is enabled
        // for the tag returned by q0.
        return Log.isLoggable(logger.q0(), Log.DEBUG)
    }

    fun putStatusFromCode(consentType: zzjj, raw: Int) {
        // Codes 0 and -20 both map to API, and any unlisted code, for example 10, maps to UNSET.
        // The result overwrites any earlier status for the type.
        val status = when (raw) {
            0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            -20 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            -30 -> ConsentSource.TCF
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<zzjj, ConsentSource>).put(consentType, status)
    }

    /**
     * Overwrites any earlier status stored for the type.
     */
    fun putStatus(consentType: zzjj, status: ConsentSource) {
        (target as EnumMap<zzjj, ConsentSource>).put(consentType, status)
    }

    /** Reads the closed caption service descriptors (tag 0x86) of a stream. */
    fun parseClosedCaptions(info: DescriptorInfo): List<*> {
        with(ByteReader(info.bytes as ByteArray)) {
            // The result starts as the FixedList in target, so a stream without a 0x86 descriptor
            // returns that list. Each 0x86 descriptor replaces the result with a new list, so only
            // the last one counts.
            var list: List<*> = target as FixedList<*>
            while (this.bytesLeft() > 0) {
                val descriptorTag = this.readUnsignedByte()
                val descriptorLength = this.readUnsignedByte()
                // The end position is taken from the declared length before parsing. Every
                // descriptor, known or not, then leaves the reader at its declared end, even if
                // parsing used fewer bytes.
                val endPosition = this.position + descriptorLength
                when (descriptorTag) {
                    134 -> {
                        list = ArrayList<MediaFormat>().also { formats ->
                            val serviceCount = this.readUnsignedByte() and 0x1F
                            repeat(serviceCount) {
                                val language = this.readString(3, TextCharsets.STANDARD)
                                var accessibilityChannel = 1
                                // Bit 0x80 marks a cea-708 service, whose channel is the low six
                                // bits; for example, 0x85 gives channel 5. Without that bit the
                                // service is cea-608, and its channel stays 1.
                                val flags = this.readUnsignedByte()
                                var mimeType = "application/cea-608"
                                val isDigital = flags and 0x80 != 0
                                if (isDigital) {
                                    mimeType = "application/cea-708"
                                    accessibilityChannel = flags and 0x3F
                                }
                                // Only bit 0x40 of this byte is used, and the byte after it is
                                // skipped. Digital services get a single-byte initialization
                                // entry, 1 if the bit is set and 0 otherwise; analog services get
                                // none.
                                val flagByte = this.readUnsignedByte().toByte()
                                this.skipBytes(1)
                                val initializationData = if (isDigital) {
                                    Collections.singletonList(
                                        if (flagByte.toInt() and 0x40 != 0) byteArrayOf(1) else byteArrayOf(0)
                                    )
                                } else null
                                formats.add(
                                    MediaFormat(
                                        FormatBuilder().apply {
                                            sampleMimeType = mimeType
                                            this.language = language
                                            this.accessibilityChannel = accessibilityChannel
                                            this.initializationData = initializationData
                                        }
                                    )
                                )
                            }
                        }
                        this.setPosition(endPosition)
                    }
                    else -> this.setPosition(endPosition)
                }
            }
            return list
        }
    }

    fun buildTraceMetric(): TraceRecord {
        val trace = target as Trace
        val builder = TraceRecord.newBuilder()
        builder.setName(trace.e)
        builder.setStartTimeUs(trace.l.b)
        builder.setDurationUs(trace.l.c(trace.m))

        for (counter in trace.f.values as Collection<Counter>) {
            val name = counter.b
            // Each counter is added with the current value of its atomic count together with its
            // name.
            builder.putCounter(counter.c.get(), name)
        }

        val subtraces = trace.i
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Subtraces are converted by wrapping each in a new kind 5 instance and recursing,
                // so nested traces of any depth end up in the record.
                builder.addSubtrace(ChannelHandler(subtrace as Trace, 5).buildTraceMetric())
            }
        }

        builder.putAttributes(trace.attributes)

        // Sessions are copied while holding the list's lock, with null entries dropped.
        // PerfSession.c therefore reads an unmodifiable snapshot that cannot change underneath it.
        val sessions = synchronized(trace.h) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in trace.h as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionRecords: Array<SessionRecord>? = PerfSession.c(sessions)
        // When PerfSession.c returns null, no sessions are added.
        if (sessionRecords != null) {
            builder.addSessions(Arrays.asList(*sessionRecords))
        }
        return builder.build() as TraceRecord
    }

    /** Wraps [predicate] in a `java.util.function.Predicate` proxy loaded from the target class loader. */
    @Throws(ClassNotFoundException::class)
    fun buildPredicate(clazz: ClassReference, predicate: (Any?) -> Boolean): Any {
        val handler = StubHandler(clazz, predicate, 1)
        val loader = target as ClassLoader
        // Loading the interface through target's loader makes the proxy match the Predicate seen
        // by code in that loader. A ClassNotFoundException propagates if the loader cannot find
        // it.
        val interfaces = arrayOf<Class<*>>(loader.loadClass("java.util.function.Predicate"))
        return Proxy.newProxyInstance(loader, interfaces, handler)
    }
}
