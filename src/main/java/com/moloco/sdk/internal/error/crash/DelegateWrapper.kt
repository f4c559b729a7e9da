/*
 * Implements one class that serves many unrelated callback and adapter interfaces; each method
 * casts the untyped primary and secondary fields to whatever its role needs. Roles include
 * forwarding ad callbacks, wrapping manifest and playlist parsers, relaying action mode callbacks
 * into a compat delegate, routing media source load events onto a registry's handler, adapting a
 * MediaCodec, building and hit-testing a pointer path tree, writing a file with a backup, and
 * caching serializers. The constructor used decides which methods work on an instance. Calling a
 * method meant for another role throws ClassCastException at the cast, while nullable casts skip
 * the call only when the field is null.
 */
package com.moloco.sdk.internal.error.crash

import actionmode.ActionModeCallback
import actionmode.ActionModeHandle
import android.content.Context
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.MenuItem
import android.view.Surface
import androidx.cardview.widget.CardView
import appcompat.CompatDelegate
import appcompat.FadeOutListener
import callbacks.UriTaskCallback
import chunk.QueueOutput
import codec.FrameRenderedRelay
import com.moloco.sdk.acm.recorder.RecorderDelegate
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdShowCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererHandle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.WebviewAdParts
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.FilteringResponseParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.PlaylistEventsCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.DefaultPlaylistParserFactory
import common.PlaybackEvent
import decoder.DecoderStats
import decoder.SampleCryptoData
import defaults.DefaultManifestParserFactory
import dispatch.DispatchTask
import extractor.DiscardingSampleOutput
import extractor.SampleOutput
import hooks.EventHook
import input.PointerEventBatch
import io.bidmachine.B0_2
import io.bidmachine.r0_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import layout.Coordinates
import loading.Parser
import manifest.MainManifest
import manifest.ManifestParser
import manifest.ManifestParserFactory
import manifest.PreviousManifest
import mediacodec.CodecAdapter
import menu.MenuModel
import options.RecordingOptions
import parsers.PlaylistParser
import parsers.PlaylistParserFactory
import parsers.PreviousPlaylist
import parsers.PrimaryPlaylist
import pending.PendingUriManager
import platform.Checks
import platform.DeviceInfo
import playlist.LoadEventTask
import playlist.SourceHolder
import pointer.PathNode
import pointer.PointerKey
import pointer.PointerTarget
import posting.PostedEventTask
import serialcache.CacheEntry
import serialcache.ParametrizedCache
import serialcache.TypeKey
import source.LoadData
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import sources.LoadErrorTask
import sources.SourceRegistry
import state.StateOwner
import storage.StorageLog
import storage.SyncFileOutputStream
import tree.CompositeNode
import tree.LayoutSnapshot
import upstream.ResponseParser
import uritask.UriTask
import util.Logs
import video.FrameRenderCallback
import viewcompat.FilteringPlaylistParser
import viewcompat.InsetsCompat
import viewcompat.ViewCompatHelper

// Shared delegate; [kind] selects which role an instance plays and how [primary] and [secondary] are read.
public class DelegateWrapper : AdShowCallbacks, AdLoadCallbacks, ManifestParserFactory, UriTaskCallback,
    PlaylistParserFactory, ActionModeCallback, EventHook, ParametrizedCache, SourceEventListener, CodecAdapter {

    /**
     * Set once by every constructor. Only notifyAdShown and handleShowError branch on it, and they
     * treat 1 differently from every other value.
     */
    @JvmField
    val kind: Int

    /**
     * This is a var, unlike secondary, because the StateOwner constructor must assign it after
     * delegation, when this already exists.
     */
    @JvmField
    var primary: Any?

    @JvmField
    val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        // Every other constructor funnels into this one, so these three assignments are the only
        // place kind and secondary are set.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Arguments arrive in a different order and are reordered into the main constructor; flag is
     * not stored anywhere.
     */
    constructor(
        secondary: Any?,
        primary: Any?,
        flag: Boolean,
        kind: Int,
    ): this(kind, primary, secondary)

    /**
     * Kind 0. The list becomes primary and is later passed as the filter list to the filtering
     * parsers built in createBridge, createDefaultBridge, buildTransformer and
     * buildDefaultTransformer.
     */
    constructor(
        primary: List<*>?,
        options: RecordingOptions?,
        secondary: RecorderDelegate?,
    ): this(0, primary, secondary)

    /**
     * Kind 9. The root coordinates become primary and a fresh CompositeNode becomes the tree root
     * that addPointerPath extends and hitTestPointer walks.
     */
    constructor(
        rootCoordinates: Coordinates,
    ): this(9, rootCoordinates, CompositeNode(22))

    /**
     * Kind 11. The backup path is the file path with ".bak" appended, so "cache.json" pairs with
     * "cache.json.bak" in the same directory.
     */
    constructor(
        primary: File,
    ): this(11, primary, File(primary.path + ".bak"))

    /**
     * Kind 3. Delegation leaves primary null so the node can be built below with a reference to
     * this instance.
     */
    constructor(
        secondary: StateOwner?,
    ): this(3, null, secondary) {
        primary = CompositeNode(this, 5)
    }

    /**
     * Kind 8, the MediaCodec adapter role used by the CodecAdapter overrides.
     */
    constructor(
        primary: MediaCodec,
        secondary: r0_2?,
    ): this(8, primary, secondary) {
        // The registration only happens on SDK 35 or later and only when a secondary helper is
        // supplied; otherwise the codec is wrapped without touching any set.
        if (DeviceInfo.SDK_INT >= 35 && secondary != null) {
            // The helper's e field is read as a nullable LoudnessCodecController. When it is
            // absent, the codec is added to the set unconditionally; when present, it is added
            // only if addMediaCodec returns true.
            val manager = secondary.e as LoudnessCodecController?
            if (manager == null || manager.addMediaCodec(primary)) {
                // HashSet.add returns false for a codec already in the set, so checkState receives
                // false on a duplicate registration.
                Checks.checkState((secondary.c as HashSet<MediaCodec>).add(primary))
            }
        }
    }

    /**
     * Kind 15. The factory becomes primary and an empty ConcurrentHashMap becomes the per-class
     * cache used by getOrCreateSerializer.
     */
    constructor(
        primary: ((KClass<*>, List<KType>) -> Any?)?,
    ): this(15, primary, ConcurrentHashMap<Any, Any>())

    /**
     * Kind 13. Only secondary is used, by setCardPadding.
     */
    constructor(
        secondary: CardView?,
    ): this(13, null, secondary)

    /**
     * Pure forwarding to the wrapped callback; unlike onPrepareActionMode and
     * onActionModeFinished, no compat delegate work is done here.
     */
    override fun onMenuItemClicked(mode: ActionModeHandle?, item: MenuItem?): Boolean {
        return (primary as ActionModeCallback).onMenuItemClicked(mode, item)
    }

    /**
     * A null primary handler means nothing is posted; the posted task receives both this wrapper
     * and the stats object.
     */
    fun postCallback(callback: DecoderStats) {
        // Acquire the stats' lock so their latest values are visible before posting
        synchronized(callback) {
        }
        (primary as Handler?)?.post(DispatchTask(4, this, callback))
    }

    /**
     * Forwards unchanged to the wrapped callback.
     */
    override fun onCreateActionMode(mode: ActionModeHandle?, menu: MenuModel?): Boolean {
        return (primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    /**
     * Walks down from the root, one tree level per filter. Example: with path A→B already stored
     * for pointer 1, adding pointer 2 with [A, B, C] marks A and B and adds key 2 to them, then
     * appends a new node C holding key 2 under B.
     */
    fun addPointerPath(pointerId: Long, pointerInputFilters: List<PointerTarget>) {
        var parent = secondary as CompositeNode
        // Reuse existing nodes while the path matches, then append new ones
        var merging = true
        // Once one filter fails to match, merging stays false, so every later filter gets a new
        // node even if an equal target exists deeper.
        for (i in 0 until pointerInputFilters.size) {
            val filter = pointerInputFilters[i]
            if (merging) {
                val children = parent.children
                val childCount = children.size
                var match: Any? = null
                // Children are scanned in list order and the first node whose target equals the
                // filter wins.
                if (childCount > 0) {
                    val content = children.content
                    var j = 0
                    do {
                        val candidate = content[j]
                        if ((candidate as PathNode).target == filter) {
                            match = candidate
                            break
                        }
                    } while (++j < childCount)
                }
                val node = match as PathNode?
                if (node != null) {
                    // A matched node is flagged and gains the pointer key only if an equal key is
                    // not already there, so repeated calls for the same pointer do not duplicate
                    // keys.
                    node.isIn = true
                    val key = PointerKey(pointerId)
                    val pointerIds = node.pointerIds
                    if (!pointerIds.contains(key)) {
                        pointerIds.add(PointerKey(pointerId))
                    }
                    parent = node
                    continue
                }
                merging = false
            }
            // A fresh node starts with just this pointer's key and becomes the parent for the next
            // filter.
            val node = PathNode(filter)
            node.pointerIds.add(PointerKey(pointerId))
            parent.children.add(node)
            parent = node
        }
    }

    /**
     * Returns false without dispatching anything when buildCache rejects the event. Otherwise the
     * result is true if any child reported true in either pass.
     */
    fun hitTestPointer(change: PointerEventBatch, isInBounds: Boolean): Boolean {
        val root = secondary as CompositeNode
        val ids = change.changes as LinkedHashMap<*, *>
        val position = primary as Coordinates
        if (root.buildCache(ids, position, change, isInBounds)) {
            val children = root.children
            var last = false

            // Main pass over the child nodes
            var i = 0
            val size = children.size
            if (size > 0) {
                val filters = children.content
                do {
                    // The non-short-circuit or keeps calling dispatchMainPass on every child even
                    // after one returns true.
                    val result = (filters[i] as PathNode)
                        .dispatchMainPass(ids, position, change, isInBounds)
                    last = last or result
                } while (++i < size)
            }

            // Final pass over the child nodes
            var hasTouch = false
            i = 0
            // The size is read again instead of reusing the earlier value, so the final pass
            // covers the child list as it stands after the main pass.
            val finalPassSize = children.size
            if (finalPassSize > 0) {
                val filters = children.content
                do {
                    val isHit = (filters[i] as PathNode).dispatchFinalPass(change)
                    hasTouch = hasTouch or isHit
                } while (++i < finalPassSize)
            }

            // Cleanup runs only after both passes have visited every child.
            root.cleanUpHits(change)

            return hasTouch || last
        }
        return false
    }

    /**
     * Stores the uri in the manager state and applies it with the secondary context before
     * dropping the finished task, then calls update once the active task list no longer holds it.
     */
    override fun onUriReady(task: UriTask?, uri: Uri?) {
        val manager = primary as PendingUriManager
        manager.state.uri = uri
        PendingUriManager.applyUri(manager, secondary as Context, uri)
        manager.activeTasks.remove(task)
        manager.update()
    }

    /**
     * Removes the task, then calls update.
     */
    override fun removeListener(listener: UriTask?) {
        (primary as PendingUriManager).activeTasks.remove(listener)
        (primary as PendingUriManager).update()
    }

    /**
     * The stop call happens only on SDK 30 through 32. The finally block makes sure the SDK 35
     * helper call and release still run if stop throws.
     */
    override fun release() {
        val loudnessHelper = secondary as r0_2?
        (primary as MediaCodec).run {
            try {
                if (DeviceInfo.SDK_INT >= 30 && DeviceInfo.SDK_INT < 33) {
                    stop()
                }
            } finally {
                if (DeviceInfo.SDK_INT >= 35 && loudnessHelper != null) {
                    // The codec is handed to the helper's K method before release.
                    loudnessHelper.K(this)
                }
                release()
            }
        }
    }

    /**
     * Like the other load events, this is dropped when resolveWindowPair finds no active period;
     * otherwise it is posted to the registry's event handler rather than handled on the calling
     * thread.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: LoadData?) {
        val pair = resolveWindowPair(windowIndex, mediaPeriodId)
        if (pair != null) {
            (secondary as SourceRegistry).eventHandler.post(
                B0_2(this, pair, mediaLoadData, 13)
            )
        }
    }

    /**
     * Does nothing when primary is null.
     */
    override fun onDismissed() {
        (primary as AdShowCallbacks?)?.onDismissed()
    }

    override fun getOutputFormat2(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    /**
     * The trailing argument differs per event: 0 here, 1 for completed and 2 for canceled. It is
     * passed through unchanged to the posted task.
     */
    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo?,
        mediaLoadData: LoadData?,
    ) {
        val pair = resolveWindowPair(windowIndex, mediaPeriodId)
        if (pair != null) {
            (secondary as SourceRegistry).eventHandler.post(
                LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 0)
            )
        }
    }

    /**
     * Same routing as onLoadStarted with 2 as the trailing argument.
     */
    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo?,
        mediaLoadData: LoadData?,
    ) {
        val pair = resolveWindowPair(windowIndex, mediaPeriodId)
        if (pair != null) {
            (secondary as SourceRegistry).eventHandler.post(
                LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 2)
            )
        }
    }

    /**
     * Carries the IOException and the canceled flag into a separate task type, together with the
     * trailing argument 4.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo?,
        mediaLoadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val pair = resolveWindowPair(windowIndex, mediaPeriodId)
        if (pair != null) {
            (secondary as SourceRegistry).eventHandler.post(
                LoadErrorTask(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 4)
            )
        }
    }

    /**
     * Translates a child source's window index and period id into the outer timeline. Example:
     * window 2 in a source whose firstWindowIndex is 5 becomes window 7.
     */
    fun resolveWindowPair(windowIndex: Int, id: PeriodId?): Pair<Int, PeriodId?>? {
        var windowIndex = windowIndex
        val source = primary as SourceHolder
        var id = id
        // A null id skips the active-period check, so the window index is still offset and the
        // pair carries null.
        if (id != null) {
            var foundInMap = false
            for (i in source.activePeriodIds.indices) {
                // Matching is by window sequence number only. The matched id is copied with a
                // periodUid that pairs the source uid with the original uid, so equal uids from
                // different sources stay distinct.
                if (source.activePeriodIds[i].windowSequenceNumber == id!!.windowSequenceNumber) {
                    foundInMap = true
                    id = id.copyWithPeriodUid(
                        Pair.create(
                            source.uid,
                            id.periodUid
                        )
                    )
                    break
                }
            }
            if (!foundInMap) {
                // The period is not active in this source.
                return null
            }
        }
        // Applied on both the null-id path and the matched path.
        windowIndex += source.firstWindowIndex
        return Pair.create(windowIndex, id)
    }

    /**
     * Direct pass-through to the codec.
     */
    override fun getInputBuffer2(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    /**
     * Reads through the StateOwner record that the kind 3 constructor stores as secondary.
     */
    fun getLayoutState(): LayoutSnapshot {
        return (secondary as StateOwner).record.layoutState
    }

    fun getPositionUs(): Long {
        return (secondary as StateOwner).record.positionUs
    }

    /**
     * Writes into the same record that getPositionUs reads.
     */
    fun setPositionUs(value: Long) {
        (secondary as StateOwner).record.positionUs = value
    }

    /**
     * A zero timeout makes MediaCodec return immediately, with INFO_TRY_AGAIN_LATER when no input
     * buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Posts with trailing argument 1.
     */
    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo?,
        mediaLoadData: LoadData?
    ) {
        val pair = resolveWindowPair(windowIndex, mediaPeriodId)
        if (pair != null) {
            (secondary as SourceRegistry).eventHandler.post(
                LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 1)
            )
        }
    }

    /**
     * The backup variable actually holds primary, the main file; the ".bak" file is held in
     * secondary.
     */
    @Throws(IOException::class)
    fun startWrite(): SyncFileOutputStream {
        // Move the current file to the backup unless a backup already exists.
        val backup = primary as File
        // If no main file exists, nothing is moved. If a backup already exists, it is left
        // untouched and the main file is deleted instead.
        if (backup.exists()) {
            val secondary = secondary as File
            if (!secondary.exists()) {
                if (!backup.renameTo(secondary)) {
                    // A failed rename is only logged; the write still goes ahead and truncates the
                    // main file.
                    Logs.warn(
                        "AtomicFile",
                        "Couldn't rename file $backup to backup file $secondary"
                    )
                }
            } else {
                backup.delete()
            }
        }
        try {
            return SyncFileOutputStream(backup, 1)
        } catch (e: FileNotFoundException) {
            val parent: File? = backup.getParentFile()
            // A retry happens only when the parent directory can be created now; a null parent or
            // a failed mkdirs ends with an IOException.
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create " + backup, e)
            }
            try {
                return SyncFileOutputStream(backup, 1)
            } catch (retryError: FileNotFoundException) {
                throw IOException("Couldn't create " + backup, retryError)
            }
        }
    }

    /**
     * Posts nothing when primary is null.
     */
    fun postError(event: PlaybackEvent) {
        (this.primary as Handler?)?.post(PostedEventTask(24, this, event))
    }

    override fun notifyAdShown() {
        // Kind 1 forwards a skip-button event. Every other kind treats the call as the load
        // outcome and starts collecting playlist events before notifying.
        when (kind) {
            1 -> {
                MolocoLogger.info(
                    "TemplateFullscreenAd",
                    "Skip button shown, triggering listener callback",
                )
                (primary as AdShowCallbacks?)?.notifyAdShown()
            }
            else -> {
                MolocoLogger.info(
                    "WebviewAd",
                    "Ad load successful, start collecting playlist item displaying events",
                )
                val groupReference = primary as WebviewAdParts
                val renderer = groupReference.renderer
                val hub = groupReference.communicationHub
                // The collector runs in the renderer's coroutine scope, so its lifetime follows
                // that scope rather than this call.
                renderer.scope.launch(block = PlaylistEventsCollector(renderer, hub, null))
                (secondary as AdLoadCallbacks).notifyAdShown()
            }
        }
    }

    /**
     * MediaCodec takes time before flags, so the arguments are reordered here; the offset is
     * always 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Pass-through; may return null for an index the codec does not hand out.
     */
    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    /**
     * The offset is always 0, and the platform crypto info is taken from the sample data.
     */
    override fun queueSecureInput(index: Int, cryptoInfo: SampleCryptoData, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.platformCryptoInfo, presentationTimeUs, flags)
    }

    /**
     * Pass-through.
     */
    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * Pass-through.
     */
    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Releasing with a timestamp asks MediaCodec to render the buffer to the surface at that time.
     */
    override fun releaseOutputBufferAt(index: Int, timestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, timestampNs)
    }

    /**
     * Passing false returns the buffer to the codec without rendering it.
     */
    override fun discardOutputBuffer(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * Pass-through.
     */
    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * Pass-through.
     */
    override fun setParameters(bundle: Bundle?) {
        (primary as MediaCodec).setParameters(bundle)
    }

    /**
     * Insets are requested on the sub decor before the wrapped callback prepares the menu.
     */
    override fun onPrepareActionMode(
        mode: ActionModeHandle?,
        menu: MenuModel?
    ): Boolean {
        InsetsCompat.requestApplyInsets((secondary as CompatDelegate).subDecor)
        return (primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    override fun createBridge(
        interactions: MainManifest?,
        customExecutorPool: PreviousManifest?,
    ): ResponseParser {
        // Wraps a newly built parser together with the primary list, which may be null.
        return FilteringResponseParser(5, ManifestParser(interactions, customExecutorPool), primary as List<*>?)
    }

    /**
     * Same wrapping, but around the secondary factory's default parser.
     */
    override fun createDefaultBridge(): ResponseParser {
        return FilteringResponseParser(
            5,
            (secondary as DefaultManifestParserFactory).createDefaultBridge(),
            primary as List<*>?
        )
    }

    /**
     * Always goes to secondary, whatever the kind.
     */
    override fun handleInternalError(error: AdErrorEvent?) {
        (secondary as AdLoadCallbacks).handleInternalError(error)
    }

    /**
     * For kind 1, the error is forwarded first and the renderer is destroyed afterwards. Other
     * kinds only forward to the load callbacks.
     */
    override fun handleShowError(error: InternalAdError) {
        when (kind) {
            1 -> {
                (primary as AdShowCallbacks).handleShowError(error)
                (secondary as AdRendererHandle).destroy()
            }
            else -> {
                (secondary as AdLoadCallbacks).handleShowError(error)
            }
        }
    }

    override fun getOrCreateSerializer(
        kClass: KClass<*>,
        types: ArrayList<KType>
    ): Result<KSerializer<*>?> {

        // Two-level cache: first by Java class, then by the list of type arguments.
        val classValues = (secondary as ConcurrentHashMap<Any, Any>)

        val className = kClass.java

        var entry = classValues[className]
        if (entry == null) {
            val newEntry = CacheEntry()
            // putIfAbsent makes racing callers share whichever entry was stored first, discarding
            // the losing CacheEntry.
            entry = classValues.putIfAbsent(className, newEntry) ?: newEntry
        }

        val cacheEntry = entry as CacheEntry
        val typeArguments = types.map { TypeKey(it) }
        val cache = cacheEntry.serializers

        var result = cache[typeArguments]
        if (result == null) {
            // runCatching stores a thrown exception as a failed Result, so a class whose factory
            // throws is not retried on later calls.
            val newResult = runCatching {
                (primary as (KClass<*>, List<KType>) -> Any?).invoke(kClass, types) as KSerializer<*>?
            }
            // Two racing threads may both run the factory, but both return the result that was
            // stored first.
            result = cache.putIfAbsent(typeArguments, newResult) ?: newResult
        }

        return result as Result<KSerializer<*>?>
    }

    /**
     * Mirrors createBridge for playlists, wrapping a newly built parser with the primary list.
     */
    override fun buildTransformer(m: PrimaryPlaylist?, j: PreviousPlaylist?): Parser {
        return FilteringPlaylistParser(5, PlaylistParser(m, j), primary as List<*>?)
    }

    /**
     * Mirrors createDefaultBridge using the secondary playlist factory.
     */
    override fun buildDefaultTransformer(): Parser {
        return FilteringPlaylistParser(
            5,
            (secondary as DefaultPlaylistParserFactory).buildDefaultTransformer(),
            primary as List<*>?
        )
    }

    /**
     * The raw values are saved as shadow bounds. Each side is then added to the card's content
     * padding before both go to CardView.a; for example, a left of 4 with content padding 8 passes
     * 12.
     */
    fun setCardPadding(startLeft: Int, startTop: Int, startRight: Int, startBottom: Int) {
        val cardView = (secondary as CardView)

        cardView.mShadowBounds.set(startLeft,
            startTop,
            startRight,
            startBottom)

        CardView.a(
            cardView,
            startLeft + cardView.mContentPadding.left,
            startTop + cardView.mContentPadding.top,
            startRight + cardView.mContentPadding.right,
            startBottom + cardView.mContentPadding.bottom
        )
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Returns the output at the first index whose track type matches. Example: types [2, 1] with
     * trackType 1 returns secondary[1].
     */
    fun getTrackOutput(trackType: Int): SampleOutput? {
        val trackTypes = primary as IntArray
        for (i in trackTypes.indices) {
            if (trackType == trackTypes[i]) {
                return (secondary as Array<QueueOutput>)[i]
            }
        }
        // An unmatched type is logged and gets a new discarding output instead of null.
        StorageLog.warn("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingSampleOutput()
    }

    /**
     * The listener is wrapped in a relay that also receives this adapter, and the handler picks
     * the thread that callbacks run on.
     */
    override fun setFrameRenderedListener(frameRenderedListener: FrameRenderCallback?, handler: Handler?) {
        (primary as MediaCodec).setOnFrameRenderedListener(
                FrameRenderedRelay(
                    this,
                    frameRenderedListener,
                    5,
                ),
                handler,
            )
    }

    /**
     * Other negative codes, such as try-again-later or format-changed, are returned to the caller
     * unchanged.
     */
    override fun dequeueOutputIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var index: Int
        // Skip output-buffers-changed notifications
        do {
            index = (primary as MediaCodec).dequeueOutputBuffer(bufferInfo, 0)
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return index
    }

    /**
     * The wrapped callback is notified first; the compat delegate is then torn down.
     */
    override fun onActionModeFinished(mode: ActionModeHandle?) {
        (primary as ActionModeCallback).onActionModeFinished(mode)
        val delegate = secondary as CompatDelegate
        // A pending popup-show runnable is removed so the popup does not appear after the mode
        // ends.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Any running fade is cancelled before a new one starts, so two animations never drive
            // the same view's alpha.
            delegate.fadeAnimation?.cancel()

            val animation = ViewCompatHelper.animate(delegate.actionModeView)
            animation.alpha(0.0f)
            delegate.fadeAnimation = animation
            // The listener gets this wrapper so the fade's end can reach back into the delegate.
            animation.setListener(FadeOutListener(this, 2))
        }

        val mAppCompatCallback = delegate.appCompatCallback
        mAppCompatCallback.onSupportActionModeFinished(
            delegate.actionMode
        )
        // The action mode is cleared only after the app callback has received it.
        delegate.actionMode = null

        InsetsCompat.requestApplyInsets(delegate.subDecor)
        // Insets are requested before updateState, so the refresh runs with the action mode
        // already gone.
        delegate.updateState()
    }
}
