/*
 * Groups many small, unrelated callbacks in one class whose behaviour depends on which constructor
 * built it. Each constructor sets a numeric kind and stores up to two references in primary and
 * secondary, and each method casts those references to the types it needs. The companion functions
 * turn JSON names and objects into orientation results, overlay lists, UI mode numbers and bar
 * styles, and throw NoSuchFieldException on unknown names. Media callbacks first resolve a period
 * through resolveMediaPeriod and then post a task to the SourceList's handler, while the
 * transport-stream and caption methods register readers or build caption tracks from stored
 * formats. Calling a method on a holder built for another role fails with ClassCastException, and
 * most methods fail with NullPointerException after clearReferences.
 */
package app.dispatch3

import ad.render.DispatchFunction
import adapters.ReplyAdapter
import ads.lazy.SwitchInvoker
import app.ads2.RunnableDispatcher
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.media3.extractor.metadata.emsg.EventMessage
import banners.BannerListeners
import bidformats.MimeNormalizer
import bidformats.TrackFormatBuilder
import bridge.HandlerBridge
import bytes.Checks
import bytes.ParsableBytes
import callbacks.ContextCallback
import channels.BasicChannel
import com.google.android.gms.games.internal.v2.appshortcuts.zzg
import com.google.android.gms.internal.games_v2.zzhd
import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzhs
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import common.Diagnostics
import common.FileOutput
import common.HandlerWrapper
import drm.DrmListener
import engine.Messenger
import enums.EnumOrdinals
import events.EventReceiver
import extractor.BitReader
import extractor.Extractor
import extractor.ExtractorOutput
import formats.FormatBuilder
import formats.MimeTypeUtil
import geometry.Transform3x3
import geometry.TransformSource
import helpers.TextHelpers
import hub.EventHub
import insets.Insets
import insets.InsetsListener
import insets.ViewInsets
import loaders.ExtensionLoader
import media.OutputProvider
import media.SampleSink
import messaging.JsonCodecs
import messaging.MessageCallback
import messaging.MessageHandler
import messaging.PlatformChannel
import messaging.Reply
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.ByteReader
import parsing.TimeAdjuster
import platform.ConfigGeneration
import platform.SystemChromeStyle
import platform.SystemUiOverlay
import playback.DataEventTask
import playback.LoadErrorTask
import playback.LoadEventTask
import playback.SourceHolder
import playback.SourceList
import replies.BinaryReply
import sets.ElementSet
import sets.Sets
import shortcuts.ShortcutLists
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaSourceListener
import source.PeriodId
import stats.StatsRecord
import tables.ProgramTableReader
import tracks.CaptionSeiReader
import tracks.CaptionSink
import tracks.TrackProvider
import ts.SectionReader
import ts.SectionReaderAdapter
import ts.TrackIdGenerator
import ts.TransportStreamExtractor
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class DispatchHolder : MessageHandler, Reply<Any?>, Continuation<zzg, zzg>, SectionReader, zzo, MediaSourceListener,
    DrmListener, InsetsListener, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2 {
    /**
     * Role code set by every constructor. toString branches on it for kinds 9 and 17, and the
     * numeric constructors use it to choose what to store.
     */
    val kind: Int
    /**
     * First stored reference. Its type depends on the constructor, and methods cast it without
     * checks, so it must match the method being called.
     */
    @JvmField var primary: Any? = null
    /**
     * Second stored reference, cast the same way as primary. Several constructors derive it from
     * primary or from the given arguments, such as a backup file, a sink array or a lazy value.
     */
    @JvmField var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    companion object {

        /**
         * Folds a JSON array of orientation names into a bit mask, then maps that mask to one
         * result number. Each name must match one of four strings exactly. An unknown name throws
         * NoSuchFieldException, and an empty array returns -1. A repeated name sets the same bit
         * again and changes nothing.
         */
        @JvmStatic
        fun parseDeviceOrientationMask(holder: DispatchHolder, array: JSONArray): Int {
            var index = 0
            // Bit mask of all requested orientations
            var mask = 0
            // Mask after the first requested orientation
            var firstMask = 0
            outer@ while (index < array.length()) {
                val string = array.getString(index)
                // Each entry's name string is compared with the array element. An entry outside 1
                // to 4 throws NullPointerException before any comparison.
                for (entry in EnumOrdinals.values(4)) {
                    val name = when (entry) {
                        1 -> "DeviceOrientation.portraitUp"
                        2 -> "DeviceOrientation.portraitDown"
                        3 -> "DeviceOrientation.landscapeLeft"
                        4 -> "DeviceOrientation.landscapeRight"
                        else -> throw NullPointerException()
                    }
                    if (name == string) {
                        // The entry's ordinal picks the bit: 0 sets 1, 1 sets 4, 2 sets 2 and 3
                        // sets 8, so the bits are not in ordinal order.
                        when (EnumOrdinals.ordinal(entry)) {
                            0 -> mask = mask or 1
                            1 -> mask = mask or 4
                            2 -> mask = mask or 2
                            3 -> mask = mask or 8
                        }
                        // Set only once, after the first matched name, so it keeps that name's
                        // single bit even when later names add more bits.
                        if (firstMask == 0) {
                            firstMask = mask
                        }
                        index++
                        continue@outer
                    }
                }
                throw NoSuchFieldException("No such DeviceOrientation: $string")
            }
            if (mask != 0) {
                // Single bits and some fixed combinations map directly, for example mask 5 gives
                // 12 and all four bits (15) give 13. For the mixed combinations in the next
                // branch, the first requested orientation decides: a first bit of 2 gives 0, 4
                // gives 9 and 8 gives 8. Example: a name setting bit 2 followed by one setting bit
                // 1 gives mask 3 and firstMask 2, so the result is 0. A first bit of 1, and mask 1
                // on its own, fall through to 1.
                when (mask) {
                    2 -> return 0
                    3, 6, 7, 9, 12, 13, 14 -> {
                        if (firstMask == 2) {
                            return 0
                        }
                        if (firstMask == 4) {
                            return 9
                        }
                        if (firstMask == 8) {
                            return 8
                        }
                    }
                    4 -> return 9
                    5 -> return 12
                    8 -> return 8
                    10 -> return 11
                    11 -> return 2
                    15 -> return 13
                }
                return 1
            }
            return -1
        }

        /**
         * Converts overlay names into a list in input order. A match with ordinal 0 adds
         * TOP_OVERLAYS and ordinal 1 adds BOTTOM_OVERLAYS; a match with any other ordinal adds
         * nothing. Duplicate names add duplicate entries. An unmatched string throws
         * NoSuchFieldException, and an empty array gives an empty list.
         */
        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun parseSystemUiOverlays(holder: DispatchHolder, array: JSONArray): ArrayList<SystemUiOverlay> {
            val systemUiOverlays = ArrayList<SystemUiOverlay>()
            var i = 0
            outer@ while (i < array.length()) {
                val string = array.getString(i)
                for (overlay in SystemUiOverlay.values()) {
                    if (overlay.encodedName == string) {
                        val ordinal = overlay.ordinal
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                systemUiOverlays.add(SystemUiOverlay.BOTTOM_OVERLAYS)
                            }
                        } else {
                            systemUiOverlays.add(SystemUiOverlay.TOP_OVERLAYS)
                        }
                        i++
                        continue@outer
                    }
                }
                throw NoSuchFieldException("No such SystemUiOverlay: $string")
            }
            return systemUiOverlays
        }

        /**
         * Maps one mode name to a number by the entry's ordinal: 0 gives 1, 1 gives 2, 2 gives 3,
         * and every higher ordinal gives 4. A name with no match throws NoSuchFieldException.
         * Entries outside 1 to 4 throw NullPointerException, as in the orientation parser.
         */
        @JvmStatic
        fun parseSystemUiMode(holder: DispatchHolder, string: String): Int {
            for (entry in EnumOrdinals.values(4)) {
                val name = when (entry) {
                    1 -> "SystemUiMode.leanBack"
                    2 -> "SystemUiMode.immersive"
                    3 -> "SystemUiMode.immersiveSticky"
                    4 -> "SystemUiMode.edgeToEdge"
                    else -> throw NullPointerException()
                }
                if (name == string) {
                    return when (EnumOrdinals.ordinal(entry)) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        else -> 4
                    }
                }
            }
            throw NoSuchFieldException("No such SystemUiMode: $string")
        }

        /**
         * JSONObject.isNull is true for a missing key and for an explicit JSON null. Either case
         * leaves the colours and contrast flags null and sets the brightness values to 0. A
         * present value of the wrong type makes getInt or getBoolean throw JSONException. The
         * status bar colour and brightness keys have no "system" prefix, while the status bar
         * contrast key and all navigation keys do, so senders must use exactly these names.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseSystemUiStyle(holder: DispatchHolder, value: JSONObject): SystemChromeStyle {
            val statusBarColor = if (!value.isNull("statusBarColor")) value.getInt("statusBarColor") else null
            val statusBarIconBrightness = if (!value.isNull("statusBarIconBrightness"))
                TextHelpers.parseBrightness(value.getString("statusBarIconBrightness")) else 0
            val statusBarContrastEnforced = if (!value.isNull("systemStatusBarContrastEnforced"))
                value.getBoolean("systemStatusBarContrastEnforced") else null
            val navigationBarColor = if (!value.isNull("systemNavigationBarColor"))
                value.getInt("systemNavigationBarColor") else null
            val navigationBarIconBrightness = if (!value.isNull("systemNavigationBarIconBrightness"))
                TextHelpers.parseBrightness(value.getString("systemNavigationBarIconBrightness")) else 0
            val navigationBarDividerColor = if (!value.isNull("systemNavigationBarDividerColor"))
                value.getInt("systemNavigationBarDividerColor") else null
            val navigationBarContrastEnforced = if (!value.isNull("systemNavigationBarContrastEnforced"))
                value.getBoolean("systemNavigationBarContrastEnforced") else null
            return SystemChromeStyle(
                statusBarColor,
                statusBarIconBrightness,
                statusBarContrastEnforced,
                navigationBarColor,
                navigationBarIconBrightness,
                navigationBarDividerColor,
                navigationBarContrastEnforced
            )
        }
    }

    /**
     * Forwards the shown ad to primary, which must hold that listener type.
     */
    fun onAdShown(molocoAd: MolocoAd) {
        (primary as com.moloco.sdk.internal.publisher.b_2).d(molocoAd)
    }

    /**
     * Sorts a trigger-registration failure into one of three outcomes and acts on it. A retriable
     * failure queues the event and resets the delay. The default path queues the event and
     * schedules a doubling retry. A drop writes the event into the stored URI sources. Requires
     * the kind-0 layout: the event in primary and its handler in secondary.
     */
    fun handleTriggerRegistrationError(e: Throwable) {
        val source = secondary as zzli
        source.g0()
        source.k = false
        val service = source.c as zzib
        val enabled = service.e.q0(null, zzfx.T0)
        // Stays 2 when the enabled check fails or the throwable has no message, so those failures
        // take the back-off path.
        var category = 2
        if (enabled) {
            val message = e.message
            source.p = false
            if (message != null) {
                // An IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException (matched by simple class name) counts as retriable.
                // p is set only when such a message also contains "Background".
                if (e !is IllegalStateException && !message.contains("garbage collected")
                    && e.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    // A SecurityException whose message does not end with READ_DEVICE_CONFIG is
                    // dropped. Any other exception keeps the back-off category.
                    if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        category = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        source.p = true
                    }
                    category = 1
                }
            }
        }
        // 0 = retry later, 1 = back off and retry, 2 = drop
        category--
        val uriSource = primary as zzog
        val logger = service.g
        if (category != 0) {
            // Drop path: logs the failure, rewrites the stored URI sources with this event through
            // flushUriSources, resets l to 1 and calls E0.
            if (category != 1) {
                zzib.j(logger)
                val appId = zzgt.o0(service.q().m0())
                logger.h.c(appId, e, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                flushUriSources()
                source.l = 1
                source.E0()
                return
            }
            // Back-off path. The event is added to D0 first, so it stays queued even when no retry
            // is scheduled below.
            source.D0().add(uriSource)
            // Once l is strictly greater than the configured limit, it goes back to 1 and this
            // call schedules no RetryTask.
            if (source.l > (zzfx.w0.a(null) as Int)) {
                source.l = 1
                zzib.j(logger)
                val appId = zzgt.o0(service.q().m0())
                val error = zzgt.o0(e.toString())
                logger.k.c(appId, error, "registerTriggerAsync failed. May try later. App ID, throwable")
                return
            }
            zzib.j(logger)
            val appId = zzgt.o0(service.q().m0())
            val delay = zzgt.o0(source.l.toString())
            val error = zzgt.o0(e.toString())
            logger.k.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error)
            // l is both the logged delay in seconds and the schedule delay. With l = 4 the task
            // runs after 4000 ms and l becomes 8, so delays go 1, 2, 4 and onward until they pass
            // the limit.
            val seconds = source.l
            // The RetryTask is created on first use and reused by later schedules.
            if (source.m == null) {
                source.m = RetryTask(source, service, 1)
            }
            source.m.schedule(seconds * 1000L)
            val current = source.l
            source.l = current + current
            return
        }
        // Retriable path: logs the failure, resets the delay to 1 and queues the event without
        // scheduling a task.
        zzib.j(logger)
        val appId = zzgt.o0(service.q().m0())
        val error = zzgt.o0(e.toString())
        logger.k.c(appId, error, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
        source.l = 1
        source.D0().add(uriSource)
    }

    fun onAnalyticsMessage(id: Int, bundle: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $bundle"
        // The verbose line is only written when the tag is loggable at VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = bundle.getString("name")
        // Messages without a "name" are ignored.
        if (name != null) {
            var params = bundle.getBundle("params")
            // Missing params become an empty Bundle, which has no "_o" value, so such events go to
            // secondary.
            if (params == null) {
                params = Bundle()
            }
            // Events whose "_o" is "clx" go to the EventHub in primary, and all others go to the
            // HandlerBridge in secondary. A null receiver drops the event.
            val receiver: EventReceiver? =
                if ("clx" == params.getString("_o")) {
                    primary as EventHub?
                } else {
                    secondary as HandlerBridge?
                }
            receiver?.onEvent(name, params)
        }
    }

    @Throws(IOException::class)
    fun openAtomicWriteStream(): FileOutput {
        val file = primary as File
        // The current file is moved aside before writing. If no backup exists, the file becomes
        // the backup. If a backup already exists, that backup is kept and the current file is
        // deleted instead. A failed rename only logs a warning and the method continues.
        if (file.exists()) {
            val backup = secondary as File
            if (!backup.exists()) {
                if (!file.renameTo(backup)) {
                    Diagnostics.logWarning("AtomicFile", "Couldn't rename file $file to backup file $backup")
                }
            } else {
                file.delete()
            }
        }
        // When opening throws FileNotFoundException, the method creates the parent directories and
        // retries once. mkdirs returns false when the directory already exists, so an open that
        // failed for another reason ends in IOException without a retry.
        try {
            return FileOutput(file, 0)
        } catch (e: FileNotFoundException) {
            val parentFile = file.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $file", e)
            }
            try {
                return FileOutput(file, 0)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $file", e2)
            }
        }
    }

    /**
     * Adds this holder's event (primary) to the stored URI sources, keyed by its d with value c,
     * and writes every entry back as two parallel arrays. Requires the kind-0 layout.
     */
    fun flushUriSources() {
        val service = (secondary as zzli).c as zzib
        val store = service.f
        zzib.g(store)
        val sources = store.readUriSources()
        val message = primary as zzog
        sources.put(message.d, message.c)
        zzib.g(store)
        // ids[i] and timestamps[i] come from the same position, so the two arrays stay aligned.
        // Each stored value must be a Long, or the cast throws ClassCastException.
        val ids = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (position in 0 until sources.size()) {
            ids[position] = sources.keyAt(position)
            timestamps[position] = sources.valueAt(position) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", ids)
        bundle.putLongArray("uriTimestamps", timestamps)
        store.uriSources.write(bundle)
    }

    /**
     * Forwards only when a listener is stored; a null primary makes this a no-op.
     */
    override fun a() {
        val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2?
        listener?.a()
    }

    override fun consume(data: ByteReader) {
        // Ignores the section unless its first byte is 0 and the top bit (0x80) of its second byte
        // is set. This check reads both bytes.
        if (data.readUnsignedByte() != 0 || (data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the fixed header. What remains is a run of 4-byte program entries, so
        // 12 bytes left give 3 entries.
        data.skip(6)
        val count = data.bytesLeft() / 4
        var i = 0
        var extractor: TransportStreamExtractor
        // Registers a reader for each non-zero program entry
        while (true) {
            extractor = secondary as TransportStreamExtractor
            if (i >= count) {
                break
            }
            // Each entry is copied into the holder's 4-byte BitReader, and reading restarts at
            // position 0.
            val bits = primary as BitReader
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            // Entry layout is a 16-bit program number, 3 skipped bits and a 13-bit PID. Example:
            // bytes 00 01 E1 00 give program 1 and PID 0x100 (256).
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A reader is added only for a PID that has none yet, so a repeated PID is
                // registered and counted in pendingCount once.
                if (extractor.readers.get(pid) == null) {
                    extractor.readers.put(pid, SectionReaderAdapter(ProgramTableReader(extractor, pid)))
                    extractor.pendingCount++
                }
            }
            i++
        }
        // Runs even when there are no entries. A section rejected by the header check returns
        // early and leaves the key-0 reader in place.
        extractor.readers.remove(0)
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData) {
        // An event whose period cannot be resolved is dropped. Otherwise the task is posted to the
        // SourceList's handler instead of running here. This callback passes 1, where
        // onMediaDataEvent passes 0.
        val resolved = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (resolved != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(
                DataEventTask(this, resolved, mediaLoadData, 1)
            )
        }
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Posts the same LoadEventTask class as onLoadCanceled and onLoadError. This callback
        // passes 1, onLoadCanceled passes 2 and onLoadError passes 0.
        val resolved = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (resolved != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(
                LoadEventTask(this, resolved, loadEventInfo, mediaLoadData, 1)
            )
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun onMessage(buffer: ByteBuffer, reply: BinaryReply) {
        // Decodes the buffer with the channel's codec and hands the message to the stored
        // callback, with a ReplyAdapter wrapping the reply.
        val channel = secondary as BasicChannel
        try {
            (primary as MessageCallback).onMessage(
                channel.codec.decodeMessage(buffer),
                ReplyAdapter(this, reply)
            )
        } catch (e: RuntimeException) {
            // A RuntimeException from decoding or from the callback is logged under the channel's
            // name and answered with null, so the sender still receives a reply.
            Log.e("BasicMessageChannel#" + channel.name, "Failed to handle message", e)
            reply.reply(null)
        }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Dropped when the period does not resolve. Otherwise posts a LoadEventTask with 2.
        val resolved = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (resolved != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(
                LoadEventTask(this, resolved, loadEventInfo, mediaLoadData, 2)
            )
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Dropped when the period does not resolve. Otherwise posts a LoadEventTask with 0.
        val resolved = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (resolved != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(
                LoadEventTask(this, resolved, loadEventInfo, mediaLoadData, 0)
            )
        }
    }

    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        val applied = ViewInsets.applyToView(view, insets)
        // Consumed insets are returned at once, and the children are not visited.
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect is shared and reused across calls. It starts each time from the insets applied
        // to this view.
        val rect = primary as Rect
        rect.left = applied.leftInset()
        rect.top = applied.topInset()
        rect.right = applied.rightInset()
        rect.bottom = applied.bottomInset()
        val viewGroup: ViewGroup = secondary as androidx.viewpager.widget.l
        val childCount = viewGroup.childCount
        // Each child receives the full applied insets. The result keeps, for each side, the
        // smallest value any child returned. Example: applied top 24 with children returning 24
        // and 0 gives top 0. With no children the applied values come back unchanged.
        for (i in 0 until childCount) {
            val childInsets = ViewInsets.dispatchToView(viewGroup.getChildAt(i), applied)
            rect.left = Math.min(childInsets.leftInset(), rect.left)
            rect.top = Math.min(childInsets.topInset(), rect.top)
            rect.right = Math.min(childInsets.rightInset(), rect.right)
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onLoadRetry(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Dropped when the period does not resolve. Otherwise posts a LoadErrorTask that carries
        // the IOException and the cancel flag.
        val resolved = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (resolved != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(
                LoadErrorTask(this, resolved, loadEventInfo, mediaLoadData, error, wasCanceled, 0)
            )
        }
    }

    override fun j(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        (primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2).j(internalError)
    }

    fun onAdMessage(molocoAd: MolocoAd, message: String?) {
        (primary as com.moloco.sdk.internal.publisher.b_2).b(molocoAd, message)
    }

    /**
     * Removes the ConfigGeneration held in primary from the hub's queue when the reply arrives.
     */
    override fun reply(reply: Any?) {
        val hub = secondary as EventHub
        val queue = hub.queue
        val generation = primary as ConfigGeneration
        queue.remove(generation)
        if (!queue.isEmpty()) {
            Log.e(
                "SettingsChannel",
                "The queue becomes empty after removing config generation " + generation.generation
            )
        }
    }

    override fun onMediaDataEvent(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData) {
        // Same resolution and handler posting as onLoadStarted, with 0 instead of 1.
        val resolved = resolveMediaPeriod(windowIndex, mediaPeriodId)
        if (resolved != null) {
            ((secondary as SourceList).eventHandler as HandlerWrapper).post(
                DataEventTask(this, resolved, mediaLoadData, 0)
            )
        }
    }

    override fun o(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        val banner = secondary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
        // The switch map is indexed by the creative type's ordinal. A null type skips the lookup
        // and becomes -1.
        val creativeType = banner.creativeType
        val index = if (creativeType == null) -1
        else com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b0_2
            .`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2`[creativeType.ordinal]
        val listener = primary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2
        // index is -1 for a null creative type. Values 1-3 forward that type's timeout error, 4-7
        // only log, and any other value throws NoWhenBranchMatchedException.
        when (index) {
            -1 -> {
                MolocoLogger.error(banner.q, "creativeType is null", Throwable())
                return
            }
            1 -> {
                listener.o(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                return
            }
            2 -> {
                listener.o(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                return
            }
            3 -> {
                listener.o(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                return
            }
            4, 5, 6 -> {
                MolocoLogger.error(
                    banner.q,
                    "Template creative types should not be used with AggregatedBanner. Use TemplateBannerView instead."
                )
                return
            }
            7 -> {
                MolocoLogger.error(banner.q, "Unknown creative type for timeout error")
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * After this, methods that cast primary or secondary to a non-null type throw. Only a(),
     * onAnalyticsMessage and postSettingsUpdate tolerate the nulls.
     */
    fun clearReferences() {
        primary = null
        secondary = null
    }

    fun handleEmsgBox(timeUs: Long, data: ParsableBytes) {
        // Needs at least 9 bytes: two ints and one byte, all read before the check. Only the exact
        // values 434, 1195456820 and type 3 pass the remaining data and timeUs to CaptionSeiReader
        // with the caption sinks in secondary. Any other values still consume those 9 bytes. Fewer
        // than 9 bytes reads nothing.
        if (data.bytesLeft() >= 9) {
            val countryCode = data.readInt()
            val identifier = data.readInt()
            val type = data.readUnsignedByte()
            if (countryCode == 434 && identifier == 1195456820 && type == 3) {
                @Suppress("UNCHECKED_CAST")
                CaptionSeiReader.consume(timeUs, data, secondary as Array<CaptionSink?>)
            }
        }
    }

    override fun then(task: Task<zzg>): zzg? {
        // A successful task returns its own result. A failed task does not rethrow; instead it
        // returns a value built from the two normalised stored entries and two zzhd.zzi() results.
        if (task.isSuccessful) {
            return task.result
        }
        val first = ShortcutLists.normalize(primary as zzhd?)
        val second = zzhd.zzi()
        val third = ShortcutLists.normalize(secondary as zzhd?)
        val fourth = zzhd.zzi()
        return zzg(first, second, third, fourth)
    }

    override fun toString(): String {
        when (kind) {
            9 -> {
                // Prints "[ ", the nine values each followed by a space, then "] " and the
                // object's own string. A null transform gives "[ ] null".
                val transform = primary as Transform3x3?
                var s = "[ "
                if (transform != null) {
                    for (i in 0 until 9) {
                        s = StringBuilder(s).append(transform.values[i]).append(" ").toString()
                    }
                }
                return StringBuilder(s).append("] ").append(transform).toString()
            }
            // Kind 17 returns the lazy value, computed on the first call and reused after that.
            17 -> return (secondary as Lazy<*>).value as String
            else -> return super.toString()
        }
    }

    /**
     * Builds one caption track per stored format and stores it in the secondary sink array at the
     * same index. The list and the array were sized together by the constructor.
     */
    fun buildCaptionTracks(output: OutputProvider, idGenerator: TrackIdGenerator) {
        var i = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val tracks = secondary as Array<SampleSink?>
            if (i >= tracks.size) {
                return
            }
            // next() runs before the id is read, so each caption gets a new track id, and every
            // track is requested with type 3.
            idGenerator.next()
            idGenerator.ensureInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[i] as androidx.media3.common.b_2
            val mimeType = format.m
            // Only CEA-608 and CEA-708 MIME types pass; any other value fails the argument check
            // before a format is built.
            Diagnostics.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            // The format's own id is kept when present; otherwise the generator's current format
            // id is used.
            var id = format.a
            if (id == null) {
                idGenerator.ensureInitialized()
                id = idGenerator.formatId
            }
            val builder = FormatBuilder()
            builder.id = id
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
            builder.roleFlags = format.e
            builder.selectionFlags = format.d
            builder.accessibilityChannel = format.F
            builder.initializationData = format.p
            com.mbridge.msdk.dycreator.baseview.a_2.u(builder, track)
            tracks[i] = track
            i++
        }
    }

    /**
     * Same loop as buildCaptionTracks, but over media3-format entries into CaptionSink slots.
     */
    fun buildCaptionTracksMedia3(provider: TrackProvider, idGenerator: TrackIdGenerator) {
        var i = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val tracks = secondary as Array<CaptionSink?>
            if (i >= tracks.size) {
                return
            }
            idGenerator.next()
            idGenerator.ensureInitialized()
            val track = provider.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[i] as io.bidmachine.media3.common.b_2
            val mimeType = format.n
            Checks.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            val builder = TrackFormatBuilder()
            // Unlike buildCaptionTracks, the id always comes from the generator and ignores any id
            // the format carries, and the container type is set to video/mp2t.
            idGenerator.ensureInitialized()
            builder.id = idGenerator.formatId
            builder.containerMimeType = MimeNormalizer.normalize("video/mp2t")
            builder.sampleMimeType = MimeNormalizer.normalize(mimeType)
            builder.roleFlags = format.e
            builder.selectionFlags = format.d
            builder.accessibilityChannel = format.I
            builder.initializationData = format.q
            com.mbridge.msdk.dycreator.baseview.a_2.v(builder, track)
            tracks[i] = track
            i++
        }
    }

    fun postSettingsUpdate(update: StatsRecord) {
        synchronized(update) {}
        // Posts a RunnableDispatcher with code 12, carrying this holder and the update, onto the
        // stored Handler. A null handler drops the update.
        val handler = primary as Handler?
        handler?.post(RunnableDispatcher(12, this, update))
    }

    fun encode(message: EventMessage): ByteArray {
        val stream = primary as ByteArrayOutputStream
        // Reset first so the returned bytes hold only this message. The buffer is shared, so two
        // calls must not overlap, but toByteArray returns a copy that stays valid after later
        // calls.
        stream.reset()
        val output = secondary as DataOutputStream
        try {
            // Layout: b and c each as bytes followed by a 0 terminator, then d and e as 8-byte
            // big-endian longs, then the raw bytes of f. writeBytes keeps only the low 8 bits of
            // each char. Example: b "ab" with c null starts 61 62 00 00. A null c writes just the
            // terminator.
            output.writeBytes(message.b)
            output.writeByte(0)
            val value = message.c
            output.writeBytes(value ?: "")
            output.writeByte(0)
            output.writeLong(message.d)
            output.writeLong(message.e)
            output.write(message.f)
            output.flush()
            return stream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Maps a child window and period into the holder's index space. The result is null when the
     * period is not currently active, and callers then drop the event.
     */
    fun resolveMediaPeriod(windowIndex: Int, mediaPeriodId: PeriodId?): Pair<Int, PeriodId?>? {
        val holder = primary as SourceHolder
        var resolved: PeriodId? = null
        if (mediaPeriodId != null) {
            var i = 0
            while (true) {
                // Searches the active ids for one with the same window sequence number. When none
                // matches, resolved is null and the method returns null.
                if (i < holder.activePeriodIds.size) {
                    if ((holder.activePeriodIds[i] as PeriodId).windowSequenceNumber != mediaPeriodId.windowSequenceNumber) {
                        i++
                        continue
                    }
                    val uid = holder.uid
                    // The resolved id's period uid becomes a pair of the holder's uid and the
                    // original period uid.
                    resolved = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, mediaPeriodId.periodUid))
                } else {
                    resolved = null
                }
                if (resolved == null) {
                    return null
                }
                break
            }
        }
        // firstWindowIndex offsets the index, so windowIndex 2 with firstWindowIndex 3 gives 5. A
        // null period id skips the search and still yields a pair with null.
        return Pair.create(windowIndex + holder.firstWindowIndex, resolved)
    }

    fun createExtractor(vararg args: Any?): Extractor? {
        val missing = secondary as AtomicBoolean
        var constructor: Constructor<*>? = null
        // Locks on the flag so only one thread tries loading at a time. After a
        // ClassNotFoundException the flag stays set, and later calls skip loading and return null.
        // Other loading errors are rethrown and leave the flag clear, so the next call tries
        // again. The constructor is looked up on every call while the flag is clear; it is not
        // cached.
        synchronized(missing) {
            if (!missing.get()) {
                try {
                    constructor = (primary as ExtensionLoader).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    missing.set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        val found = constructor ?: return null
        try {
            // args must match the loaded constructor's parameters. Any failure, including a wrong
            // count or type, becomes an IllegalStateException.
            return found.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    override fun zza(key: String?): String? {
        // Finds the map stored under the name in primary and returns the value for key. A missing
        // map, a missing key or a null value all give null.
        val map = (secondary as zzhs).f.get(primary as String?) as Map<*, *>?
        if (map != null && map.containsKey(key)) {
            return map[key] as String?
        }
        return null
    }

    /**
     * Stores only the kind and leaves both references null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    override fun initialize(adjuster: TimeAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    /**
     * Takes secondary before primary, the reverse of the first constructor.
     */
    constructor(secondary: Any?, primary: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 1; keeps the application context obtained from the given context, together with the
     * callback.
     */
    constructor(callback: ContextCallback?, context: Context) {
        kind = 1
        secondary = callback
        primary = context.applicationContext
    }

    /**
     * Kind 13; the layout zza reads.
     */
    constructor(store: zzhs, name: String?) {
        kind = 13
        primary = name
        secondary = store
    }

    /**
     * Kind 0; the layout used by handleTriggerRegistrationError and flushUriSources.
     */
    constructor(handler: zzli, event: zzog?) {
        kind = 0
        primary = event
        secondary = handler
    }

    constructor(
        adListener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.u_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        first: com.moloco.sdk.internal.publisher.H_2?,
        second: com.moloco.sdk.internal.publisher.H_2?,
        adType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2,
        third: com.moloco.sdk.internal.publisher.H_2?
    ) {
        // Kind 28: primary holds the listener built by BannerListeners.create from all the
        // arguments and 608, and secondary keeps the raw ad listener.
        kind = 28
        primary = BannerListeners.create(
            adListener,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            first,
            second,
            adType,
            metricsRecorder,
            third,
            608
        )
        secondary = adListener
    }

    /**
     * Kind 17; the lazy value is what toString returns.
     */
    constructor(name: String) {
        kind = 17
        primary = name
        secondary = lazy(DispatchFunction(this, 23))
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 16 stores two AtomIntegers. Every other kind gets the 512-byte growable buffer and
        // its DataOutputStream that encode writes through.
        when (kind) {
            16 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            // Only kind 27 gets a lazy value in secondary; every other kind stores just the
            // context.
            27 -> {
                primary = context
                secondary = lazy(SwitchInvoker(this, 21))
            }
            else -> {
                primary = context
                secondary = null
            }
        }
    }

    /**
     * Kind 9; stores the source in secondary.
     */
    constructor(source: TransformSource?) {
        kind = 9
        secondary = source
    }

    constructor(formats: List<*>, kind: Int) {
        this.kind = kind
        // Kind 24 allocates CaptionSink slots for buildCaptionTracksMedia3, and any other kind
        // allocates SampleSink slots for buildCaptionTracks. Both are sized to the list so that
        // index i matches format i.
        when (kind) {
            24 -> {
                primary = formats
                secondary = arrayOfNulls<CaptionSink>(formats.size)
            }
            else -> {
                primary = formats
                secondary = arrayOfNulls<SampleSink>(formats.size)
            }
        }
    }

    /**
     * Kind 15; the backup is the same path with ".bak" appended, which openAtomicWriteStream
     * relies on.
     */
    constructor(file: File) {
        kind = 15
        primary = file
        secondary = File(file.path + ".bak")
    }

    /**
     * Kind 5; the handler is registered on the "flutter/platform" channel kept in primary, and
     * secondary stays null.
     */
    constructor(messenger: Messenger?) {
        kind = 5
        val handler = HandlerBridge(this, 7)
        val channel = PlatformChannel(messenger, "flutter/platform", JsonCodecs.INSTANCE)
        primary = channel
        channel.setHandler(handler)
    }

    /**
     * Kind 19; stores the result of Sets.copyOf together with the id array.
     */
    constructor(elements: ElementSet?, ids: IntArray?) {
        kind = 19
        primary = Sets.copyOf(elements)
        secondary = ids
    }

    /**
     * Kind 23; the Rect is the scratch rectangle onApplyWindowInsets reuses.
     */
    constructor(pager: androidx.viewpager.widget.l?) {
        kind = 23
        secondary = pager
        primary = Rect()
    }

    /**
     * Kind 11; the 4-byte BitReader holds exactly one program entry for consume.
     */
    constructor(extractor: TransportStreamExtractor?) {
        kind = 11
        secondary = extractor
        primary = BitReader(ByteArray(4), 4, 8, '\u0000')
    }

    /**
     * Kind 2; the flag starts false so the first createExtractor call attempts loading.
     */
    constructor(loader: ExtensionLoader?) {
        kind = 2
        primary = loader
        secondary = AtomicBoolean(false)
    }
}
