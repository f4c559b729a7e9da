/*
 * Adapts one target object to many callback interfaces. Each constructor stores a target with a
 * kind number, and each method casts target to the type it needs, then either forwards the call or
 * updates that target's state. Ad callbacks post work to the main thread, most of them behind a
 * flag or state check on the bridge. Manifest load callbacks update the DASH source and decide on
 * retries, and period callbacks merge child track groups once every child is prepared. A method
 * called on a wrapper whose target has another type throws ClassCastException, so the constructor
 * used decides which methods can be called.
 */
package wrap

import adsupport.ClickPayload
import adsupport.ImpressionInfo
import adsupport.MainThread

import android.content.ClipData
import android.content.ClipDescription
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.ContentInfo

import appui.ActivityDelegate

import backoff.RetryMath

import bitmaps.BitmapSizes

import cache.CachedBitmap as CachedValue
import cache.StrongCache
import cache.WeakBitmapCache

import calls.AdController
import calls.PayloadCall

import messaging.MethodChannelReply as ChannelResult

import coil.memory.MemoryCache.Key

import combining.CombinedSourcePeriod
import combining.ChildSourcePeriod

import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

import content.ContentInfoSource

import coroutine.JobEntry

import dash.DashPlaybackSource
import dash.DateTimeParser
import dash.IsoTimeParser

import datasource.CleartextBlockedException
import datasource.DataSourceFailure

import decisions.LoadDecision

import errors.ErrorSource

import events.StateCallback

import fallback.InputContentFields

import formats.MediaTrackGroup
import formats.MimeTypeUtil
import formats.ParseFailure

import geometry.SizeMath

import impressions.ImpressionDetails

import input.PointerEventData

import inputcontent.PlatformInputContent

import io.bidmachine.AdObjectImpl
import io.bidmachine.B0_2
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.media3.common.b_2
import io.ktor.utils.io.T_2

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects

import jsonenc.EncoderConfig
import jsonenc.JsonEncoderWriter

import layout.LayoutCoords

import listener.AdListenerBridge
import listener.DisplayCall
import listener.ErrorCall
import listener.StateCall

import loading.LoadActions
import loading.LoadCallback
import loading.ParsedLoadable
import loading.UnexpectedLoadException

import logging.AdLog

import manifest.StreamManifest

import media.LoadEventRecord
import media.SourceLoadRequestCallback
import media.SourceTrackGroupList

import mediautil.MediaLog
import mediautil.MediaUtil

import menu.MenuCallback
import menu.MenuModel

import merging.ChildPeriod
import merging.CombinedPeriod

import packing.SizePacking

import playback.LoadRequestCallback
import playback.TrackGroupList

import pointer.PointerNode

import progress.StepListener

import retry.RetryAction

import render.AdNotice
import render.LoadEvent
import render.PrivacySheetParams

import streaming.DashStreamSource

import tracking.ViewabilityEvent

import tracks.TrackGroupData

import vector.ObjectVector as NodeVector

import views.AdView
import views.AdViewListener
import views.LoadFailedCall
import views.LoadedCall

import visibility.ViewabilityListener

/**
 * Forwards each callback to [target]; [kind] tells which target type a shared method works on.
 */
open class TypedDelegate(@JvmField val target: Any?, val kind: Int) :
    StepListener, com.dexterous.flutterlocalnotifications.g_2, AdShowListener, LoadCallback<ParsedLoadable<StreamManifest>>,
    LoadRequestCallback<ChildPeriod>, StateCallback, ContentInfoSource, StrongCache,
    SourceLoadRequestCallback<ChildSourcePeriod>, ViewabilityListener, NetworkInitializationCallback, io.flutter.plugin.editing.a_2,
    MenuCallback, AdViewListener<AdView>, org.chromium.net.c_2, ErrorSource {

    /**
     * The compareAndSet records event 8 only on the first click, but a PayloadCall with code 3 is
     * posted on every click.
     */
    override fun onClick(adView: AdView, adInfo: ClickPayload) {
        (target as AdListenerBridge).let { bridge ->
            val tracker = bridge.state
            if (tracker.clicked.compareAndSet(false, true)) tracker.record(8)
            MainThread.post(PayloadCall(3, bridge, adInfo))
        }
    }

    /**
     * Posts without any state check, passing 0 as the last ErrorCall argument where onLoadFailed
     * passes 1.
     */
    override fun onShowError(adView: AdView, loadAdEvent: LoadEvent) {
        (target as AdListenerBridge).let { bridge -> MainThread.post(ErrorCall(bridge, loadAdEvent, 0)) }
    }

    /**
     * Wraps the impression value in ImpressionDetails with 108; onViewability sends null in this
     * position instead.
     */
    override fun onImpressionViewability(vtViewabilityEvent: ViewabilityEvent?, viewabilityTrackerImpressionEvent: ImpressionInfo) {
        (target as AdObjectImpl).adProcessCallback.onVisibilityTrackerViewabilityEvent(vtViewabilityEvent, ImpressionDetails(108, viewabilityTrackerImpressionEvent.value))
    }

    /**
     * Returns true whether or not the window has a callback to tell.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (target as ActivityDelegate).let { delegate ->
            val callback = delegate.window.callback
            if (callback != null) callback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * Valid only for a ContentInfo target, as set by the kind 9 constructor; getSource, getClip
     * and unwrap share this rule.
     */
    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Answers the pending channel result with the boolean as its success value.
     */
    override fun F(granted: Boolean) {
        (target as ChannelResult).success(granted)
    }

    /**
     * Step selection, reset and progress events are accepted and ignored.
     */
    override fun onStepSelected(i: Int) {
    }

    override fun onStepsReset() {
    }

    /**
     * The target is the WeakReference from the kind 25 constructor, so nothing happens once the
     * AdView has been collected; markLoaded(false) decides whether the failure is logged and
     * posted.
     */
    fun notifyLoadFailed(adController: AdController, loadAdEvent: LoadEvent?) {
        ((target as WeakReference<*>).get() as AdView?)?.let { adView ->
                if (adView.loadState.markLoaded(false)) {
                    AdLog.log(adView.logTag, "notifyAdFailToLoad - %s", true, arrayOf(loadAdEvent))
                    MainThread.post(LoadFailedCall(adView, loadAdEvent, 1))
                }
            }
    }

    /**
     * Mirrors notifyLoadFailed with markLoaded(true), logging and posting LoadedCall only when
     * that check passes.
     */
    fun notifyLoaded(adController: AdController) {
        ((target as WeakReference<*>).get() as AdView?)?.let { adView ->
                if (adView.loadState.markLoaded(true)) {
                    AdLog.log(adView.logTag, "notifyAdLoaded", false, arrayOf())
                    MainThread.post(LoadedCall(adView, 1))
                }
            }
    }

    /**
     * Returns true if any node reported a hit; an empty vector returns false without reading
     * content.
     */
    fun collectHits(data: LinkedHashMap<*, *>, parentCoordinates: LayoutCoords, hitTestResult: PointerEventData, isTouchEvent: Boolean): Boolean {
        val vector = (target as NodeVector<*>)
        val size = vector.size
        var hitTested = false
        if (size > 0) {
            val nodes = vector.content
            var index = 0
            do {
                // The call sits left of || so it runs for every node; with hitTested first, nodes
                // after the first hit would be skipped.
                hitTested = (nodes[index] as PointerNode).collectHits(data, parentCoordinates, hitTestResult, isTouchEvent) || hitTested
                index++
            } while (index < size)
        }
        return hitTested
    }

    /**
     * Builds a label from the language display name and the role label, joined by joinNonEmpty;
     * with both empty it falls back to format.b, or "" when that is empty too.
     */
    fun buildLanguageLabel(format: b_2): String {
        val languageCode = format.c
        var languageName : String
        // An empty code or "und" gives no language name, so only the role label or format.b can
        // supply text.
        if (!TextUtils.isEmpty(languageCode) && languageCode != "und") {
            val locale = Locale.forLanguageTag(languageCode!!)
            // Before API N there is no display category, so the plain default locale is used.
            val defaultDisplayLocale = if (MediaUtil.sdkInt >= Build.VERSION_CODES.N) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            languageName = locale.getDisplayName(defaultDisplayLocale)
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // The offset counts one code point, so a first letter stored as a surrogate
                    // pair is uppercased whole; for example "français" becomes "Français".
                    val cpCount = languageName.offsetByCodePoints(0, 1)
                    languageName = languageName.substring(0, cpCount).uppercase(defaultDisplayLocale) + languageName.substring(cpCount)
                } catch (ignored: IndexOutOfBoundsException) {
                }
            } else {
                languageName = ""
            }
        } else {
            languageName =""
        }
        val roleString = buildRoleLabel(format)
        val combined = joinNonEmpty(languageName, roleString)
        return if (TextUtils.isEmpty(combined)) {
            val label = format.b
            if (!TextUtils.isEmpty(label)) label else ""
        } else combined
    }

    /**
     * Needs a Resources target, from the kind 8 constructor.
     */
    fun buildRoleLabel(format: b_2): String {
        val res = target as Resources
        // Each set bit of format.e appends one string. 1088 (1024 | 64) matches either of two
        // bits.
        var roleString = if ((format.e and 2) != 0) res.getString(2131951836) else ""
        if ((format.e and 4) != 0) roleString = joinNonEmpty(roleString, res.getString(2131951839))
        if ((format.e and 8) != 0) roleString = joinNonEmpty(roleString, res.getString(2131951838))
        if ((format.e and 1088) != 0) roleString = joinNonEmpty(roleString, res.getString(2131951837))
        return roleString
    }

    /**
     * Walks from the end so that removeAt shifts only entries already visited and no node is
     * skipped.
     */
    fun removeDetachedNodes(pointerEvent: PointerEventData) {
        val nodes = (target as NodeVector<*>)
        var i = nodes.size - 1
        while (i >= 0) {
            if ((nodes.content[i] as PointerNode).modifierNode.isDetached()) {
                nodes.removeAt(i)
            }
            --i
        }
    }

    /**
     * An IOException is swallowed, so the result holds whatever was written before the failure,
     * possibly "".
     */
    fun serializeToString(any: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = (target as EncoderConfig)
            val jsonWriter = JsonEncoderWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            jsonWriter.add(any)
            jsonWriter.close()
            // Flushed before toString so buffered output reaches the StringWriter.
            jsonWriter.output.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Picks a track type from format.n, and when that gives -1, from format.k and then from which
     * numeric fields are set. Type 2 joins role, resolution and bitrate, type 1 joins language,
     * channel and bitrate, and any other type uses only the language label.
     */
    fun buildTrackLabel(format: b_2): String {
        var trackType = MimeTypeUtil.trackTypeOf(format.n)
        if (trackType == -1) {
            if (MimeTypeUtil.videoTypeOf(format.k) != null) {
                // Checks run in order, so a format.k that maps to video wins even when format.D or
                // format.E is also set.
                trackType = 2
            } else if (MimeTypeUtil.audioTypeOf(format.k) != null) {
                trackType = 1
            } else if (format.u != -1 || format.v != -1) {
                trackType = 2
            } else if (format.D != -1 || format.E != -1) {
                trackType = 1
            }
        }
        val res = target as Resources
        val label = if (trackType == 2) {
            val roleLabel = buildRoleLabel(format)
            // The resolution string is added only when both format.u and format.v are set.
            val resolution = if (format.u != -1 && format.v != -1) res.getString(2131951835, *arrayOf(format.u, format.v)) else ""
            // format.j is divided by 1,000,000 before formatting; for example 2,500,000 becomes
            // 2.5.
            val bitrateString = if (format.j != -1) res.getString(2131951833, format.j.toFloat() / 1000000.0f) else ""
            joinNonEmpty(roleLabel, resolution, bitrateString)
        } else if (trackType == 1) {
            val audioLabel = buildLanguageLabel(format)
            val chCount = format.D
            // Counts 6 and 7 share one string, and 3, 4, 5 and anything above 8 use the else
            // string.
            val channelLabel = if (chCount != -1 && chCount >= 1)
                when (chCount) { 1 -> res.getString(2131951845); 2 -> res.getString(2131951834); 6, 7 -> res.getString(2131951847); 8 -> res.getString(2131951848); else -> res.getString(2131951846) }
            else ""
            val bitrateString = if ((format.j != -1)) res.getString(2131951833, format.j.toFloat() / 1000000.0f) else ""
            joinNonEmpty(audioLabel, channelLabel, bitrateString)
        } else buildLanguageLabel(format)
        // An empty label falls back to format.c when it is non-blank, otherwise to a fixed string.
        return label.takeIf { it.isNotEmpty() } ?: run {
            format.c?.takeIf { it.trim().isNotEmpty() }?.let { res.getString(2131951850, it) } ?: res.getString(2131951849)
        }
    }

    /**
     * Shrinks the size by the insets and moves the origin to the inset corner; for example, width
     * 100 with left 10 and right 20 leaves 70.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawScope = target as com.moloco.sdk.internal.error.crash.c_2
        val transform = drawScope.I()
        val newSize = SizePacking.pack(SizeMath.width(drawScope.K()) - (right + left), SizeMath.height(drawScope.K()) - (bottom + top))
        // The negated >= also rejects NaN, and the throw comes before M or translate, so a failed
        // inset changes nothing.
        if (!(SizeMath.width(newSize) >= 0.0f) || !(SizeMath.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawScope.M(newSize)
        transform.translate(left, top)
    }

    /**
     * Folds from "", skipping empty parts and joining two non-empty ones with a resource format
     * string. For example ("", "A", "", "B") gives the format applied to A and B, and three
     * non-empty parts nest as format(format(a, b), c).
     */
    fun joinNonEmpty(vararg parts: String): String {
        val combine = fun(acc: String, next: String): String = when { acc.isEmpty() -> next; next.isEmpty() -> acc; else -> (target as Resources).getString(2131951832, acc, next) }
        return parts.fold("", combine)
    }

    /**
     * Kind 7 treats target as CombinedPeriod and every other kind as CombinedSourcePeriod, with
     * the same logic for both.
     */
    fun onPeriodPrepared() {
        when (kind) {
            7 -> {
                val combined = (target as CombinedPeriod)
                // Each call counts one prepared child; the merge runs once the count falls to zero
                // or below.
                if (--combined.pendingPrepareCount <= 0) {
                    // The first pass sizes the array exactly and the second fills it in child
                    // order. For example, children with 2, 0 and 1 groups give an array of 3
                    // holding the first child's two groups before the third child's one.
                    var counter = 0
                    for (groupWrapper in combined.children) {
                        groupWrapper.assertPrepared()
                        counter += groupWrapper.trackGroups.length
                    }
                    val groups = arrayOfNulls<TrackGroupData>(counter)
                    counter = 0
                    for (groupWrapper in combined.children) {
                        groupWrapper.assertPrepared()
                        val localCount = groupWrapper.trackGroups.length
                        for (i in 0 until localCount) {
                            groupWrapper.assertPrepared()
                            groups[counter++] = groupWrapper.trackGroups.get(i)
                        }
                    }
                    combined.trackGroups = TrackGroupList(groups)
                    // The callback runs only after trackGroups is assigned, so it sees the merged
                    // list.
                    combined.callback.onPrepared(combined)
                }
                return
            }
            else -> {
                // Same two-pass merge as kind 7, building a SourceTrackGroupList from
                // MediaTrackGroup entries.
                val merged = (target as CombinedSourcePeriod)
                if (--merged.pendingPrepareCount <= 0) {
                    var totalTracks = 0
                    for (group in merged.children) {
                        group.assertPrepared()
                        totalTracks += group.trackGroups.length
                    }
                    val tracks = arrayOfNulls<MediaTrackGroup>(totalTracks)
                    totalTracks = 0
                    for (trackGroup in merged.children) {
                        trackGroup.assertPrepared()
                        val groupCount = trackGroup.trackGroups.length
                        for (i in 0 until groupCount) {
                            trackGroup.assertPrepared()
                            tracks[totalTracks++] = trackGroup.trackGroups.get(i)
                        }
                    }
                    merged.trackGroups = SourceTrackGroupList(tracks)
                    merged.callback.onPrepared(merged)
                }
                return
            }
        }
    }

    /**
     * Walks forward and does not advance after a removal, so the node shifted into slot i is
     * checked next.
     */
    fun cleanUpHits() {
        var i = 0
        while (true) {
            val nodes = (target as NodeVector<*>)
            if (i >= nodes.size) return
            val nodeToUpdate = nodes.content[i] as PointerNode
            if (!nodeToUpdate.layoutNode.isAttached) {
                // The node leaves the vector before dispatchCancel runs; attached nodes clean up
                // their own hits instead.
                nodes.removeAt(i)
                nodeToUpdate.dispatchCancel()
                continue
            }
            nodeToUpdate.cleanUpHits()
            i++
        }
    }

    /**
     * Forwards the offset to translate on the object returned by I() and does not touch the size,
     * unlike inset.
     */
    fun translate(diffX: Float, diffY: Float) {
        ((target as com.moloco.sdk.internal.error.crash.c_2)).I().translate(diffX, diffY)
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * Hands the menu to the delegate to close, whether or not all menus are closing.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (target as ActivityDelegate).closeActionMenu(menu)
    }

    /**
     * markImpression decides whether a DisplayCall is posted; onShown posts the same call type
     * behind its own check.
     */
    override fun onImpression(adView: AdView) {
        (target as AdListenerBridge).let { bridge ->
            if (!bridge.state.markImpression()) return
            MainThread.post(DisplayCall(bridge))
        }
    }

    override fun onStateChanged(state: Int) {
    }

    /**
     * Every lookup misses; entries go only to the weak cache through set.
     */
    override fun get(key: Key): CachedValue? {
        return null
    }

    override fun set(key: Key, bitmap: Bitmap, extras: Map<String, Any>) {
        // The allocation size is computed here and passed along with the bitmap to the weak cache.
        val bitmapSize = BitmapSizes.allocationByteCount(bitmap)
        (target as WeakBitmapCache).putBitmap(key, bitmap, extras, bitmapSize)
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Reports the parent period, not the child, to the parent's callback.
     */
    override fun onSourceLoadRequested(period: ChildSourcePeriod) {
        val combined = (target as CombinedSourcePeriod)
        combined.callback.onSourceLoadRequested(combined)
    }

    /**
     * Shares the markShown(false) check with onFinished, which posts the same StateCall code 0.
     */
    override fun onHidden(adView: AdView) {
        (target as AdListenerBridge).let { bridge ->
            if (!bridge.state.markShown(false)) return
            MainThread.post(StateCall(bridge, 0))
        }
    }

    override fun onShown(adView: AdView) {
        (target as AdListenerBridge).let { bridge ->
            if (!bridge.state.markShown(true)) return
            MainThread.post(DisplayCall(bridge))
        }
    }

    /**
     * Opens a new FileInputStream on the target File at each call, throwing FileNotFoundException
     * if it cannot be opened; the caller owns the returned channel.
     */
    override fun k(): FileChannel {
        return FileInputStream(target as File).channel
    }

    /**
     * Reports are dropped once the bridge state is released.
     */
    override fun onViewabilityReport(adView: AdView, viewabilityEvent: ViewabilityEvent, impressionInfo: ImpressionInfo) {
        (target as AdListenerBridge).let { bridge ->
            if (bridge.state.released.get()) return
            MainThread.post(B0_2(bridge, viewabilityEvent, impressionInfo, 2))
        }
    }

    /**
     * Applies a newly loaded manifest to the DASH source. A dynamic manifest that is out of sync
     * or not newer than the expired publish time is rejected and reloaded with backoff. An
     * accepted manifest updates load times, period numbering and URI, then resolves the clock
     * offset or processes the manifest.
     */
    override fun onLoadCompleted(loadable: ParsedLoadable<StreamManifest>, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val source = target as DashPlaybackSource
        val nextId = LoadEventRecord.nextId
        val taskId = loadable.taskId
        val lastUri = loadable.statsSource.lastUri
        val eventRecord = LoadEventRecord(loadDurationMs)
        // The long sentinel here is the same value the later checks compare against to mean no
        // time is set.
        source.manifestEvents.loadCompleted(eventRecord, loadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        val newManifest = loadable.result
        val oldManifest = source.manifest
        // Counts old periods that start before the new manifest's first period. For example, old
        // starts 0, 10 and 20 with a new first start of 20 give 2, and firstPeriodId then advances
        // by 2.
        val viewCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val periodIdHint = newManifest.getPeriod(0).startMs
        var firstNewViewIndex = 0
        while (firstNewViewIndex < viewCount && source.manifest.getPeriod(firstNewViewIndex).startMs < periodIdHint) firstNewViewIndex++
        if (newManifest.dynamic) {
            // An out-of-sync or stale dynamic manifest is reloaded until the retry budget runs out.
            var rejected = true
            // The manifest is out of sync when more old periods remain than the new manifest
            // holds.
            if (viewCount - firstNewViewIndex > newManifest.periods.size) { MediaLog.warn("DashMediaSource", "Loaded out of sync manifest") }
            else {
                val presentationTimeOffsetUs = source.expiredPublishTimeUs
                // publishTimeMs times 1000 gives microseconds to compare with
                // expiredPublishTimeUs; with no expired time set, any manifest is accepted.
                if ((presentationTimeOffsetUs == -9223372036854775807L) || (newManifest.publishTimeMs * 1000L > presentationTimeOffsetUs)) {
                    source.staleReloadAttempt = 0
                    rejected = false
                }
                else { MediaLog.warn("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredPublishTimeUs); }
            }
            if (rejected) {
                // The count is compared before it is incremented, and the delay then uses the new
                // count, so the first retry gets delayFor(1, ...).
                if (source.staleReloadAttempt++ < source.errorPolicy.minRetryCount(loadable.type)) {
                    val delayMs = RetryMath.delayFor(source.staleReloadAttempt, 1, 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshRunnable, delayMs)
                    return
                }
                // With retries used up, the error is stored and the manifest is not applied.
                source.fatalError = T_2()
                return
            }
        }
        source.manifest = newManifest
        // loadPending can stay true only for a dynamic manifest.
        source.loadPending = newManifest.dynamic and source.loadPending
        source.loadStartMs = elapsedRealtimeMs - loadDurationMs
        source.loadEndMs = elapsedRealtimeMs
        source.firstPeriodId += firstNewViewIndex
        // Under the lock, the URI is replaced only if it is still the same object that was loaded,
        // so a URI set meanwhile is kept; the new one is the manifest location or else the last
        // URI loaded.
        synchronized(source.uriLock) { if (loadable.dataSpec.uri === source.manifestUri) source.manifestUri = source.manifest.location ?: loadable.statsSource.lastUri }
        val current = source.manifest
        // The clock offset is resolved only for a dynamic manifest whose offset is still unset;
        // static manifests or known offsets go straight to processManifest.
        if (current.dynamic && source.elapsedRealtimeOffsetMs == -9223372036854775807L) {
            val timing = current.utcTiming
            if (timing != null) {
                val scheme = timing.scheme as String?
                when {
                    // Direct schemes carry the time in the value itself, so the offset is that
                    // parsed time minus loadEndMs; a parse failure goes to onTimingError instead.
                    Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012") ->
                        try { source.elapsedRealtimeOffsetMs = MediaUtil.parseDateTime(timing.value as String?) - source.loadEndMs; source.processManifest(true) } catch (e: ParseFailure) { source.onTimingError(e) }
                    Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012") ->
                        source.resolveTimingViaHttp(timing, IsoTimeParser())
                    Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012") ->
                        source.resolveTimingViaHttp(timing, DateTimeParser(0))
                    Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012") -> source.loadNtpOffset()
                    else -> source.onTimingError(IOException("Unsupported UTC timing scheme"))
                }
            } else source.loadNtpOffset()
        } else source.processManifest(true)
    }

    /**
     * The loader's error is raised first; the stored fatal error is thrown only when the loader
     * throws nothing.
     */
    override fun maybeThrowError() {
        val source = (target as DashStreamSource)
        source.loader.maybeThrowError()
        val error = source.fatalError
        if (error != null) throw error
    }

    /**
     * Posts the ErrorCall only when markLoaded(false) passes, unlike onShowError.
     */
    override fun onLoadFailed(adView: AdView, loadAdEvent: LoadEvent) {
        (target as AdListenerBridge).let { bridge -> if (bridge.state.markLoaded(false)) MainThread.post(ErrorCall(bridge, loadAdEvent, 1)) }
    }

    /**
     * Only the loadable and load duration reach the source; the released flag is not passed.
     */
    override fun onLoadCanceled(
        loadable: ParsedLoadable<StreamManifest>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean,
    ) {
        (target as DashPlaybackSource).handleLoadCanceled(loadable, loadDurationMs)
    }

    /**
     * A null target makes this and the other show listener calls do nothing.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        (target as InterstitialAdShowListener?)?.onAdClicked(molocoAd)
    }

    /**
     * The expired flag is set once, so event 12 is recorded and StateCall code 3 is posted only on
     * the first call.
     */
    override fun onAdExpired(adView: AdView) {
        (target as AdListenerBridge).let { bridge ->
            val tracker = bridge.state
            val compareAndSet = tracker.expired.compareAndSet(false, true)
            if (compareAndSet) tracker.record(12)
            if (!compareAndSet) return
            MainThread.post(StateCall(bridge, 3))
        }
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (target as InterstitialAdShowListener?)?.onAdHidden(molocoAd)
    }

    /**
     * Posts StateCall code 2 only when markLoaded(true) passes.
     */
    override fun onAdLoaded(adView: AdView) {
        (target as AdListenerBridge).let { bridge -> if (!bridge.state.markLoaded(true)) return; MainThread.post(StateCall(bridge, 2)) }
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        (target as InterstitialAdShowListener?)?.onAdShowFailed(molocoAdError)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (target as InterstitialAdShowListener?)?.onAdShowSuccess(molocoAd)
    }

    /**
     * Clears both flags before notifying, then empties the set so each queued callback hears the
     * failure only once.
     */
    override fun onFail(error: String) {
        (target as NetworkAdapter).let { adapter ->
            adapter.isInitialized.set(false)
            adapter.isInitializing.set(false)
            for (cb in adapter.initializeCallbackSet) (cb as InternalNetworkInitializationCallback).onFail(adapter, error)
            adapter.initializeCallbackSet.clear()
        }
    }

    /**
     * Same as onFail with isInitialized set to true and onSuccess sent to each queued callback.
     */
    override fun onSuccess() {
        (target as NetworkAdapter).let { adapter ->
            adapter.isInitialized.set(true)
            adapter.isInitializing.set(false)
            for (cb in adapter.initializeCallbackSet) (cb as InternalNetworkInitializationCallback).onSuccess(adapter)
            adapter.initializeCallbackSet.clear()
        }
    }

    /**
     * Passes the viewability flag to e on the unified ad.
     */
    override fun onViewabilityChanged(viewable: Boolean) {
        ((target as AdObjectImpl)).unifiedAd.e(viewable)
    }

    /**
     * Ends the session first. If the ad was still shown, StateCall code 0 is posted before the
     * finished call, and the finished flag makes code 1 post at most once.
     */
    override fun onFinished(adView: AdView) {
        (target as AdListenerBridge).let { bridge ->
            bridge.session.end()
            val tracker = bridge.state
            if (tracker.markShown(false)) MainThread.post(StateCall(bridge, 0))
            val compareAndSet = tracker.finished.compareAndSet(false, true)
            if (compareAndSet) tracker.record(11)
            if (!compareAndSet) return
            MainThread.post(StateCall(bridge, 1))
        }
    }

    override fun unwrap(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * Posts without a state check; codes 2, 3 and 4 tell apart privacy sheet, click and notice
     * payloads.
     */
    override fun onPrivacySheet(adView: AdView, privacySheetParams: PrivacySheetParams) {
        (target as AdListenerBridge).let { bridge -> MainThread.post(PayloadCall(2, bridge, privacySheetParams)) }
    }

    override fun onStepProgress(i: Int, progress: Float) {
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Only kind 9 prints the wrapped ContentInfo; other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Same forward as onImpressionViewability but with no impression details.
     */
    override fun onViewability(vtViewabilityEvent: ViewabilityEvent?) {
        ((target as AdObjectImpl)).adProcessCallback.onVisibilityTrackerViewabilityEvent(vtViewabilityEvent, null)
    }

    override fun onLoadStarted(
        loadable: ParsedLoadable<StreamManifest>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        retryCount: Int,
    ) {
        val source = target as DashPlaybackSource
        val eventRecord: LoadEventRecord
        // A first attempt builds its record from the data spec, and a retry from the load
        // duration.
        if (retryCount == 0) {
            val nextId = LoadEventRecord.nextId
            val taskId = loadable.taskId
            val dataSpec = loadable.dataSpec
            eventRecord = LoadEventRecord(dataSpec)
        } else {
            val nextId = LoadEventRecord.nextId
            val taskId = loadable.taskId
            val lastUri = loadable.statsSource.lastUri
            eventRecord = LoadEventRecord(loadDurationMs)
        }
        val type = loadable.type
        source.manifestEvents.loadStarted(eventRecord, type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount)
    }

    /**
     * Replies to the channel with an error code and message, with null details.
     */
    override fun w() {
        (target as ChannelResult).error("permissionRequestInProgress", "Another permission request is already in progress", null)
    }

    /**
     * Notices are dropped once the bridge state is released.
     */
    override fun onNotice(adView: AdView, ad: AdNotice) {
        (target as AdListenerBridge).let { bridge -> if (bridge.state.released.get()) return; MainThread.post(PayloadCall(4, bridge, ad)) }
    }

    /**
     * Like onSourceLoadRequested, the parent is passed to its own callback in place of the child.
     */
    override fun onLoadRequested(period: ChildPeriod) {
        val combined = (target as CombinedPeriod)
        combined.callback.onLoadRequested(combined)
    }

    /**
     * Returns a retry decision or the fatal action and reports the error with a matching fatal
     * flag.
     */
    override fun onLoadError(
        loadable: ParsedLoadable<StreamManifest>,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        exception: IOException?,
        errorCount: Int,
    ): LoadDecision {
        val source = target as DashPlaybackSource
        val nextId = LoadEventRecord.nextId
        val taskId = loadable.taskId
        val lastUri = loadable.statsSource.lastUri
        val eventRecord = LoadEventRecord(loadDurationMs)
        var retryDelayMs = RetryAction.TIME_UNSET
        // These four exception types are never retried.
        if (exception !is ParseFailure && exception !is FileNotFoundException && exception !is CleartextBlockedException
            && exception !is UnexpectedLoadException) {
            val defaultReason = DataSourceFailure.defaultReason
            // Retries unless a cause in the chain reports reason 2008.
            var cause: Throwable? = exception
            // Walks the cause chain. A DataSourceFailure with reason 2008 anywhere stops retries,
            // and reaching the end sets the backoff delay; for example, an IOException whose cause
            // has reason 2008 is fatal.
            while (true) {
                if (cause == null) {
                    retryDelayMs = RetryMath.delayFor(errorCount, 1, 1000, 5000).toLong()
                    break
                }
                if (cause is DataSourceFailure && cause.reason == 2008) break
                cause = cause.cause
            }
        }
        val action = if (retryDelayMs == RetryAction.TIME_UNSET) LoadActions.fatal else LoadDecision(0, 7, retryDelayMs, false)
        // The fatal flag sent with the event comes from the chosen action, so the two always
        // agree.
        val isFatal = !action.isRetry()
        source.manifestEvents.loadError(eventRecord, loadable.type, exception, isFatal)
        return action
    }

    /**
     * Holds the AdView weakly, so the wrapper does not keep it alive; kind 25.
     */
    constructor(adView: AdView) : this(WeakReference(adView), 25)

    constructor(resources: Resources) : this(resources, 8)

    /**
     * Kind 22 starts an empty node vector with room for 16; any other kind gets a new
     * DelegateState.
     */
    constructor(kind: Int) : this(
        when (kind) {
            22 -> NodeVector<PointerNode>().apply {
                content = arrayOfNulls<PointerNode>(16)
                size = 0
            }
            else -> DelegateState()
        },
        kind,
    )

    /**
     * API 25 and above wraps the platform input content type; older versions store the same three
     * values in a field holder.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) PlatformInputContent(uri, description, linkUri) else InputContentFields(uri, description, linkUri),
        12,
    )

    constructor(entry: JobEntry) : this(entry, 21)

    /**
     * Kind 9 turns on the ContentInfoCompat text in toString.
     */
    constructor(info: ContentInfo) : this(info, 9)
}
