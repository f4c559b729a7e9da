/*
 * Bundles many unrelated callbacks into one object that keeps two untyped slots, state and
 * delegate, which are filled by whichever constructor built it and cast by each method to the type
 * that method needs. The methods cover emoji span collection, counting data sources, average-color
 * sampling, icon precaching, program-stream seek search, caption track setup, codec adapter
 * creation, keyboard-state channel replies, preference storage, script injection, work stop-token
 * bookkeeping, crash-report handling and billing event logging. A method works only on an instance
 * built by the matching constructor; on any other instance its casts can fail at run time. Some
 * methods replace state as they run (the emoji builder, the keyboard map, the billing context), so
 * later calls see the new value. Some calls must come in order: createCaptionTracks or
 * createCea708Tracks fills the output array that feedCaptionSample or feedCeaSample later write
 * to.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.os.HandlerThread
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import app.bits.CallbackRunnable
import app.callback.CallbackHandler
import app.channel.MethodCall
import app.channel.MethodCallHandler
import app.channel.MethodChannelReply
import app.play.MethodChannelResult
import app.codec.Assertions
import app.codec.ByteConstants
import app.codec.ByteReader
import app.codec.TimestampConverter
import app.codecadapter.AsyncMediaCodecAdapter
import app.color.ByteDecoder
import app.continuation.SuccessTaskRunnable
import app.crash.CrashlyticsController
import app.crash.store.CrashFileFinder
import app.crash.store.CrashReportStore
import app.datasource.CountingDataSource
import app.datasource.DataSource
import app.datasource.DataSourceFactory
import app.dispatch2.EmojiMetadataRange
import app.dispatch2.EmojiSpan
import app.dispatch2.EmojiSpanifyListener
import app.dispatch2.EmojiSpannableBuilder
import app.events.EventChannelListener
import app.extractor.CaptionTrackOutput
import app.extractor.ExtractorInput
import app.extractor.SeekResult
import app.extractor.SeekableExtractor
import app.extractor.TrackOutputProvider
import app.format.CaptionFormat
import app.format.CaptionFormatBuilder
import app.httpsource.DataSourceSupplier
import app.keyboard.KeyResponder
import app.keyboard.KeyboardStateResponder
import app.media3.ByteStreamReader
import app.media3.Preconditions
import app.media3.extractor.CeaSampleParser
import app.media3.extractor.TrackOutput
import app.media3.extractor.TrackProvider
import app.media3.format.MediaFormatBuilder
import app.media3.format.MimeTypeUtils
import app.mediacodec.CodecThreads
import app.mediacodec.MediaCodecAdapterFactory
import app.mediacodec.MediaCodecConfiguration
import app.messaging.ExceptionListUtils
import app.palette.BitmapPixelReader
import app.palette.PaletteConfig
import app.room.DatabaseBase
import app.room.RoomSqlStatement
import webview.DocumentStartScriptMessage
import app.ts.ExtractorReader
import app.ts.TimestampParser
import app.webcompat.WebViewScriptRunner
import app.webfeature.FeatureFlags
import app.webview.ScriptLogger
import app.webview.WebViewHandle
import app.workrequest.RequestBuilder
import app.workruntime.WorkScheduler
import app.workruntime.WorkStopToken
import app.wrapper.BillingEventLogger
import com.google.android.gms.internal.measurement.zzda
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzds
import com.google.android.gms.internal.play_billing.zzhv
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzhz
import com.google.android.gms.internal.play_billing.zzib
import com.google.android.gms.internal.play_billing.zziq
import com.google.android.gms.internal.play_billing.zzis
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzjo
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.acm.eventprocessing.DBRequestWorker
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.G_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.B0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.A_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.C_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.D_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import render.NodeKind
import render.ScriptConfig
import transport.backend.TransportConfig
import transport.encoding.EncodingHolder
import transport.runtime.PrefsProvider2
import java.io.File
import java.io.IOException
import java.util.Collections
import kotlin.math.roundToInt

/**
 * Every interface method shares the same two slots, so an instance can serve only the interfaces
 * whose methods match how it was constructed.
 */
class AppEventHandler: EmojiSpanifyListener
    , CallbackHandler
    , MethodCallHandler
    , SeekableExtractor
    , EventChannelListener
    , MediaCodecAdapterFactory
    , zzjo
    , SuccessContinuation<Any?, Any?>
    , DataSourceFactory
    , com.android.billingclient.api.p_2
    , g_2 {

    // First slot. Depending on the constructor it holds a context, a configuration, a lock object,
    // a map, a format list or a billing context. setEmojiSpan, onMethodCall and the billing count
    // methods overwrite it.
    @JvmField
    var state: Any? = null

    // Second slot. It usually holds the collaborator that a method forwards its result to, such as
    // a supplier, a logger, a map or a track-output array.
    @JvmField
    var delegate: Any? = null

    // Stores the arguments in order: first goes into state, second into delegate.
    constructor(first: Any?, second: Any?) {
        state = first
        delegate = second
    }

    // Keeps the time provider in state and the client in delegate, in the same order as the
    // generic two-argument constructor.
    constructor(timeProviderService: com.moloco.sdk.internal.services.k, httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2) {
        state = timeProviderService
        delegate = httpClient
    }

    // Routes through initWithSupplier, so state ends up as the application context rather than the
    // context passed in.
    constructor(context: Context, supplier: DataSourceSupplier) {
        initWithSupplier(context, supplier)
    }

    // Kind 21 stores the context unchanged and leaves delegate null. Any other kind stores the
    // application context together with a default DataSourceSupplier built with 3.
    constructor(context: Context, kind: Int) {
        initWithContext(context, kind)
    }

    // Allocates one empty output slot per format, so the array length always equals the list size,
    // which createCaptionTracks and createCea708Tracks index in parallel.
    constructor(formats: List<*>, kind: Int) {
        state = formats
        // Kind 22 prepares TrackOutput slots for createCea708Tracks and feedCeaSample. Any other
        // kind prepares CaptionTrackOutput slots for createCaptionTracks and feedCaptionSample.
        if (kind == 22) {
            delegate = arrayOfNulls<TrackOutput>(formats.size)
        } else {
            delegate = arrayOfNulls<CaptionTrackOutput>(formats.size)
        }
    }

    // The flag is ignored. Kind 10 gives a plain lock object plus a LinkedHashMap for the
    // stop-token methods. Kind 20 puts a HashMap in state and leaves delegate null, which
    // getCachedMap needs before its first call. Any other kind uses two LinkedHashMaps, with the
    // state map doubling as the lock.
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            10 -> {
                state = Any()
                delegate = LinkedHashMap<Any?, Any?>()
            }
            20 -> state = HashMap<Any?, Any?>()
            else -> {
                state = LinkedHashMap<Any?, Any?>()
                delegate = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    // Stores the arguments swapped compared with the two-argument constructor: the second goes
    // into state and the first into delegate. The flag only distinguishes the signature.
    constructor(first: Any?, second: Any?, flag: Boolean) {
        state = second
        delegate = first
    }

    // Builds the billing logger used by every logBilling method and keeps the billing context in
    // state as the starting context for each entry.
    constructor(context: Context, billingContext: zzis) {
        val logger = BillingEventLogger(0.toByte(), 4)

        try {
            // Transport setup runs inside try so that any failure leaves a usable logger instead
            // of failing construction.
            PrefsProvider2.initialize(context)
            logger.target = PrefsProvider2.getInstance()
                .newFactory(TransportConfig.DESTINATION)
                .getTransport("PLAY_BILLING_LIBRARY", EncodingHolder("proto")) { message ->
                    (message as zzds).zzM()
                }
        } catch (ignored: Throwable) {
            // Records that no transport could be attached; target stays at whatever
            // BillingEventLogger set it to.
            logger.flag = true
        }

        delegate = logger
        state = billingContext
    }

    // Leaves both slots null, so only methods that assign a slot before reading it can run on such
    // an instance.
    constructor()

    private fun initWithContext(context: Context, kind: Int) {
        when (kind) {
            21 -> state = context
            else -> initWithSupplier(context, DataSourceSupplier(3))
        }
    }

    private fun initWithSupplier(context: Context, supplier: DataSourceSupplier) {
        // Holds the application context rather than the caller's context, so the handler does not
        // keep a shorter-lived context reachable.
        state = context.applicationContext
        delegate = supplier
    }

    // Reports a failure through the list callback in delegate, using the wrapped form that
    // ExceptionListUtils builds; success sends the matching reply for the success case.
    override fun error(throwable: Exception) {
        (delegate as ListCallback).reply(ExceptionListUtils.wrapError(throwable))
    }

    // Forwards an intercepted event to the object in state with its name, origin, bundle and time.
    // A RemoteException is logged through the delegate service's logger only when that service's b
    // is non-null; otherwise it is dropped silently.
    override fun b(params: Bundle, name: String, origin: String, timestampMillis: Long) {
        try {
            (state as zzda).zze(name, origin, params, timestampMillis)
        } catch (e: RemoteException) {
            val measurement = (delegate as AppMeasurementDynamiteService).b
            if (measurement != null) {
                val logger = measurement.g
                com.google.android.gms.measurement.internal.zzib.j(logger)
                logger.k.b("Event interceptor threw exception", e)
            }
        }
    }

    // Collects emoji spans lazily. The first emoji creates the builder and stores it in state, and
    // later calls reuse it, so getResult returns null when no span was ever added. The method
    // returns true in every case, including when it skips a span.
    override fun setEmojiSpan(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadataRange): Boolean {
        // Metadata whose flags include the bit with value 4 gets no span.
        if ((metadata.flags and 4) > 0) {
            return true
        }

        var builder = state as EmojiSpannableBuilder?

        if (builder == null) {
            // A Spannable input is used directly, so spans land on the caller's own text. Any
            // other CharSequence is first copied into a new SpannableString.
            builder = EmojiSpannableBuilder(if (text is Spannable) text else SpannableString(text))
            state = builder
        }

        val span = EmojiSpan(metadata)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted exactly at start or end does not extend the
        // emoji span.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    // Each call asks the supplier for a fresh upstream source and wraps it in CountingDataSource
    // with the stored context. It needs an instance built from a context plus supplier, or from a
    // context with a kind other than 21.
    override fun createDataSource(): DataSource {
        val dataSource = (delegate as DataSourceSupplier).createDataSource()
        val context = state as Context
        return CountingDataSource(context, dataSource)
    }

    // Averages the colors of a bitmap region. The region is first clamped to the bitmap, so for
    // example (-5, -5, 200, 200) on a 100x100 bitmap becomes (0, 0, 100, 100). An empty clamped
    // region returns the configured default color without reading any pixels.
    fun averageColor(bitmap: Bitmap, region: Rect): Int {
        val iconRegionRect = Rect(
            Integer.max(0, region.left),
            Integer.max(0, region.top),
            Integer.min(bitmap.width, region.right),
            Integer.min(bitmap.height, region.bottom)
        )
        val iconRegion = if (iconRegionRect.isEmpty) null else iconRegionRect
        val paletteConfig = state as PaletteConfig
        if (iconRegion == null) return paletteConfig.defaultColor
        val pixelReader = delegate as BitmapPixelReader

        val pixels = pixelReader.readPixels(bitmap, iconRegion)

        val pixelCount = iconRegion.width() * iconRegion.height()
        val sampleSize = paletteConfig.sampleSize
        // The ratio of region pixels to sampleSize squared feeds scaleStep, and the rounded result
        // becomes the sampling stride. For example, a 100x100 region with sampleSize 50 gives
        // 10000 / 2500 = 4.0 as the ratio.
        val step: Int = ByteDecoder.scaleStep(
            paletteConfig.stepStart,
            paletteConfig.stepEnd,
            pixelCount.toFloat() / (sampleSize * sampleSize)
        ).roundToInt()
        // Alpha is summed only for bitmaps that have an alpha channel; for opaque bitmaps compose
        // receives null in its place.
        val channelCount = if (bitmap.hasAlpha()) 4 else 3
        val sums = FloatArray(channelCount)
        var count = 0L
        // Visits every step-th pixel starting at index 0, and count records how many pixels
        // actually contributed, so each average uses the sampled total rather than the region
        // size.
        for (i in pixels.indices step step) {
            val pixel = pixels[i]
            sums[0] += ByteDecoder.red(pixel)
            sums[1] += ByteDecoder.green(pixel)
            sums[2] += ByteDecoder.blue(pixel)
            if (channelCount > 3) {
                sums[3] += ByteDecoder.alpha(pixel)
            }
            count++
        }

        return ByteDecoder.compose(
            sums[0] / count,
            sums[1] / count,
            sums[2] / count,
            if (3 < channelCount) sums[3] / count else null
        )
    }

    // Tries to store the app icon locally. If the icon data or its URL is missing, it reports
    // DEC_LOADED_WITH_NO_APP_ICON and returns the input unchanged. Both error reports fall back to
    // UNKNOWN_MTID when mtid is null.
    suspend fun precacheDec(decAssets: A0_2, mtid: String?): A0_2 {
        val iconData = decAssets.h
        val iconUrl = iconData?.b

        if (iconData == null || iconUrl == null) {
            val errorInfo = if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid) else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            (delegate as com.moloco.sdk.internal.error.b_2).a("DEC_LOADED_WITH_NO_APP_ICON", errorInfo)
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return decAssets
        }

        // The download runs on Dispatchers.IO, so the calling coroutine's dispatcher is not
        // blocked while the file is fetched.
        val downloadResult = withContext(
            Dispatchers.IO,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k(iconUrl, state as p_2, null)
                as suspend CoroutineScope.() -> j_2
        )

        // When the result is an i_2, a new A0_2 copies every field except h, which is replaced by
        // a B0_2 that keeps a and c from the old icon data and takes the absolutePath of the
        // result's a. Any other result reports DEC_FAILED_TO_LOAD and returns the original assets.
        return when (downloadResult) {
            is i_2 -> {
                A0_2(
                    decAssets.a,
                    decAssets.b,
                    decAssets.c,
                    decAssets.d,
                    decAssets.e,
                    decAssets.f,
                    decAssets.g,
                    B0_2(iconData.a, downloadResult.a.absolutePath, iconData.c),
                    decAssets.i
                )
            }
            else -> {
                (delegate as com.moloco.sdk.internal.error.b_2).a(
                    "DEC_FAILED_TO_LOAD",
                    if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid) else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
                )
                MolocoLogger.debug("DECLoaderImpl", "dec loading error: $downloadResult: `Not found` for $iconUrl")
                decAssets
            }
        }
    }

    override fun reset() {
        // Refills the delegate reader with the full DEFAULT_BYTES array, so its limit equals the
        // array length.
        val bytes = ByteConstants.DEFAULT_BYTES
        val reader = delegate as ByteReader
        reader.resetData(bytes, bytes.size)
    }

    // Null until setEmojiSpan has added at least one span.
    override fun getResult(): EmojiSpannableBuilder? = state as EmojiSpannableBuilder?

    override fun findSeekPoint(input: ExtractorInput, targetTimestamp: Long): SeekResult {
        // Searches forward from the input's position for the pack nearest a target time, peeking
        // without consuming. If the first timed pack is already past the target, it returns -1
        // with that time. A later pack past the target returns 0 at the offset recorded after the
        // previous pack's SCR, and a pack within 100000 us returns 0 at its own offset. For
        // example, with a target of 5000000, a pack at 4950000 returns immediately because 4950000
        // + 100000 exceeds the target.
        val startPosition = input.position
        // The window is at most 20000 bytes and never runs past the remaining input.
        val bytesToSearch = Math.min(20000L, input.length - startPosition).toInt()

        val reader = delegate as ByteReader
        reader.resetSize(bytesToSearch)
        input.peekFully(reader.data, 0, bytesToSearch, false)

        // This value marks "no timestamp seen yet" and is compared against throughout the search.
        var timeUs = -9223372036854775807L

        var lastScrPosition = -1
        var lastSeekableHeaderLimit = -1
        loop@while (true) {
            // Fewer than 4 bytes cannot hold a start code, so scanning stops here.
            if (reader.bytesLeft() < 4) break@loop

            // pack start code
            if (CallbackRunnable.peekInt(reader.position, reader.data) != 442) {
                // Advancing by one byte lets a start code be found at any alignment.
                reader.skipBytes(1)
                continue@loop
            }

            // Steps over the 4-byte start code to reach the SCR.
            reader.skipBytes(1 + 3)
            val scrValueUs = TimestampParser.readScrValue(reader)
            // An unreadable SCR leaves the timing state untouched, but the pack's header is still
            // skipped below.
            if (scrValueUs != -9223372036854775807L) {
                val scrTimeUs = (state as TimestampConverter).toUs(scrValueUs)
                if (scrTimeUs > targetTimestamp) {
                    // the desired timeUs lies before this pack's timestamp
                    return if (timeUs == -9223372036854775807L) {
                        SeekResult(-1, scrTimeUs, startPosition)
                    } else {
                        SeekResult(0, -9223372036854775807L, startPosition + lastScrPosition)
                    }
                }  else if (scrTimeUs + 100000L > targetTimestamp) {
                    return SeekResult(0, -9223372036854775807L, startPosition + reader.position)
                }
                timeUs = scrTimeUs
                lastScrPosition = reader.position
            }

            // The limit is the end of the peeked window, so jumping to it ends the outer loop on
            // its next check.
            val packLimit = reader.limit

            // A header that is cut off at the window's end cannot be parsed further, so the scan
            // finishes.
            if (reader.bytesLeft() < 10) {
                reader.setPosition(packLimit)
                lastSeekableHeaderLimit = reader.position
                continue@loop
            }

            // Skips the 9 bytes before the byte whose low three bits give the stuffing length.
            reader.skipBytes(9)

            // 00000111
            val headerStuffingLength = reader.readUnsignedByte() and 7
            if (reader.bytesLeft() < headerStuffingLength) {
                reader.setPosition(packLimit)
                lastSeekableHeaderLimit = reader.position
                continue@loop
            }

            reader.skipBytes(headerStuffingLength)

            if (reader.bytesLeft() >= 4) {
                // system header start code
                if (CallbackRunnable.peekInt(reader.position, reader.data) == 443) {
                    reader.skipBytes(4)
                    // The 16-bit system-header length is bounds-checked against the window before
                    // it is skipped.
                    val systemHeaderLength = reader.readUnsignedShort()
                    if (reader.bytesLeft() < systemHeaderLength) {
                        reader.setPosition(packLimit)
                        lastSeekableHeaderLimit = reader.position
                        continue@loop
                    }
                    reader.skipBytes(systemHeaderLength)
                }

                // Skips the packets inside the pack. It stops at the next pack start code, at 441,
                // or at any word whose upper three bytes are not 00 00 01.
                packHeaderLoop@while (true) {
                    if (reader.bytesLeft() < 4) break
                    val startCode = CallbackRunnable.peekInt(reader.position, reader.data)

                    if (startCode == 442 || startCode == 441 || startCode.ushr(8) != 1) {
                        break@packHeaderLoop
                    }

                    reader.skipBytes(1 + 3)
                    if (reader.bytesLeft() < 2) {
                        reader.setPosition(packLimit)
                        break@packHeaderLoop
                    }
                    val length = reader.readUnsignedShort()
                    // The position is clamped to the limit, so a packet length that points past
                    // the window cannot move the reader out of bounds.
                    reader.setPosition(Math.min(reader.limit, reader.position + length))
                }
            } else {
                reader.setPosition(packLimit)
            }
            // Remembers where the last fully parsed pack ended; this becomes the resume offset
            // when the window runs out.
            lastSeekableHeaderLimit = reader.position
        }

        // No pack passed the target inside the window, so -2 hands back the latest time seen and
        // where to continue searching.
        if (timeUs != -9223372036854775807L) {
            return SeekResult(-2, timeUs, startPosition + lastSeekableHeaderLimit)
        }
        return SeekResult.NO_RESULT
    }

    // Builds a DBRequestWorker request that carries the endpoint URL and selected header values as
    // input, then enqueues it through the scheduler for the delegate context. If building the
    // input data throws, the error and the fields are logged and nothing is scheduled.
    fun schedulePeriodicDbRequest() {
        val constraints = androidx.work.d_2(2, false, false, false, false, -1L, -1L, LinkedHashSet<Any?>().toSet())
        val config = state as com.moloco.sdk.acm.n_2
        // Header names missing from the map give null values, which are still passed to the data
        // builder.
        val headers = config.d as Map<*, *>
        val fields = mapOf(
            Pair("url", config.b),
            Pair("AppKey", headers["AppKey"]),
            Pair("AppBundle", headers["AppBundle"]),
            Pair("AppVersion", headers["AppVersion"]),
            Pair("OS", headers["OS"]),
            Pair("osv", headers["osv"]),
            Pair("SdkVersion", headers["SdkVersion"]),
            Pair("Mediator", headers["Mediator"])
        )

        val data: androidx.work.h_2? = try {
            val dataBuilder = androidx.work.g_2()
            for ((key, value) in fields) {
                dataBuilder.b(value, key)
            }
            dataBuilder.a()
        } catch (e: Exception) {
            Log.e("DBPeriodicRequest", "${e.message}. Data: $fields")
            null
        }

        if (data == null) {
            return
        }

        val requestBuilder = RequestBuilder(DBRequestWorker::class.java)
        val spec = requestBuilder.spec as WorkSpecEntry
        spec.constraints = constraints
        spec.input = data
        requestBuilder.setPolicy(1)
        val request = requestBuilder.build()
        WorkScheduler.getInstance(delegate as Context).enqueue(request)
    }

    // Accepts a payload only if at least 9 bytes remain and the two 4-byte integers and the
    // following byte match the expected values. The three reads advance the reader even when the
    // payload is rejected. The outputs must already have been filled by createCea708Tracks.
    fun feedCeaSample(presentationTimeUs: Long, data: ByteStreamReader) {
        if (data.bytesLeft() < 9) return
        val startCode = data.readInt()
        val identifier = data.readInt()
        val userDataType = data.readUnsignedByte()

        if (startCode != 434 || identifier != 1195456820 || userDataType != 3) return

        CeaSampleParser.consume(presentationTimeUs, data, delegate as Array<TrackOutput>)
    }

    // Works the same way as feedCeaSample, but reads from a ByteReader and writes into the
    // CaptionTrackOutput array that createCaptionTracks filled.
    fun feedCaptionSample(presentationTimeUs: Long, data: ByteReader) {
        if (data.bytesLeft() < 9) return
        val startCode = data.readInt()
        val identifier = data.readInt()
        val userDataType = data.readUnsignedByte()

        if (startCode != 434 || identifier != 1195456820 || userDataType != 3) return

        G_2.z(presentationTimeUs, data, delegate as Array<CaptionTrackOutput>)
    }

    // Reads the state flow's value once and returns a flow chosen by its runtime type, so the
    // returned flow does not change if state later holds another variant. A null value falls back
    // to the flow in delegate.
    override fun l(): StateFlow<*> = when (val value = (state as MutableStateFlow<*>).value as D_2?) {
        is z_2 -> value.a.i.e
        is A_2 -> value.a.e.e
        is B_2 -> value.a.z.g
        is C_2 -> value.a.l()
        null -> delegate as MutableStateFlow<*>
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(configuration: MediaCodecConfiguration): AsyncMediaCodecAdapter {
        val codecName = configuration.codecInfo.name
        var asyncAdapter: AsyncMediaCodecAdapter? = null
        var codec: MediaCodec? = null

        try {
            Assertions.beginSection("createCodec:$codecName")

            codec = MediaCodec.createByCodecName(codecName)
            asyncAdapter = AsyncMediaCodecAdapter(
                codec,
                (state as CodecThreads).get() as HandlerThread,
                (delegate as CodecThreads).get() as HandlerThread
            )

            Assertions.endSection()
            AsyncMediaCodecAdapter.initialize(asyncAdapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
        } catch (e: Exception) {
            // Once the adapter exists, it is released, since it holds the codec. Before that, only
            // the raw codec is released, and it can be null if creation itself failed. The
            // original exception is always rethrown.
            if (asyncAdapter == null) codec?.release() else asyncAdapter.release()
            throw e
        }

        return asyncAdapter
    }

    // Creates one type-3 track per format with a fresh id and fills the matching output slot. Each
    // format must be CEA-608 or CEA-708, or checkArgument throws. Only id, MIME type, selection
    // flags, language, accessibility channel and initialization data are copied to the new format.
    fun createCaptionTracks(extractorOutput: TrackOutputProvider, idGenerator: ExtractorReader) {
        val outputs = delegate as Array<CaptionTrackOutput?>
        for (i in outputs.indices) {
            idGenerator.generateNewId()
            // Called before trackId and again before formatId, so neither is read from an
            // uninitialized reader.
            idGenerator.checkInitialized()
            val output = extractorOutput.track(idGenerator.trackId, 3)
            val format = (state as List<*>)[i] as CaptionFormat
            val mimeType = format.sampleMimeType
            Assertions.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption mime type provided: $mimeType"
            )
            val formatBuilder = CaptionFormatBuilder()
            idGenerator.checkInitialized()
            formatBuilder.id = idGenerator.formatId
            formatBuilder.sampleMimeType = mimeType
            formatBuilder.selectionFlags = format.selectionFlags
            formatBuilder.language = format.language
            formatBuilder.accessibilityChannel = format.accessibilityChannel
            formatBuilder.initializationData = format.initializationData
            output.format(CaptionFormat(formatBuilder))
            outputs[i] = output
        }
    }

    // Works the same way as createCaptionTracks for media3 formats. The MIME type is normalized
    // before it is stored, and the builder is applied to the output through a_2.u instead of
    // calling output.format directly.
    fun createCea708Tracks(extractorOutput: TrackProvider, idGenerator: ExtractorReader) {
        val outputs = delegate as Array<TrackOutput?>
        for (i in outputs.indices) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val output = extractorOutput.track(idGenerator.trackId, 3)
            val format = (state as List<*>)[i] as androidx.media3.common.b_2
            val mimeType = format.m
            Preconditions.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            val formatBuilder = MediaFormatBuilder()
            idGenerator.checkInitialized()
            formatBuilder.id = idGenerator.formatId
            formatBuilder.sampleMimeType = MimeTypeUtils.normalize(mimeType)
            formatBuilder.selectionFlags = format.e
            formatBuilder.language = format.d
            formatBuilder.accessibilityChannel = format.F
            formatBuilder.initializationData = format.p
            com.mbridge.msdk.dycreator.baseview.a_2.u(formatBuilder, output)
            outputs[i] = output
        }
    }

    // Answers keyboard-state queries. When the binding has no target, it replies with whatever map
    // state holds, which may be null or an earlier snapshot, whatever the method name.
    override fun onMethodCall(call: MethodCall, reply: MethodChannelReply) {
        val binding = delegate as ChannelHandler
        if ((binding.target as io.bidmachine.r0_2?) == null) {
            (reply as MethodChannelResult).success(state as Map<*, *>?)
            return
        }

        if (call.method != "getKeyboardState") {
            (reply as MethodChannelResult).notImplemented()
            return
        }

        try {
            val manager = binding.target as io.bidmachine.r0_2
            // unmodifiableMap wraps the responder's live map rather than copying it, so the stored
            // reply shows later key changes. Only the first responder is consulted.
            state = Collections.unmodifiableMap(((manager.responders as Array<KeyResponder>)[0] as KeyboardStateResponder).keyState)
        } catch (e: IllegalStateException) {
            (reply as MethodChannelResult).error("error", e.message, null)
            return
        }

        (reply as MethodChannelResult).success(state as Map<*, *>?)
    }

    fun getLongPreference(key: String): Long? {
        // The statement has a single argument, which is bound to the key at index 1.
        val statement = RoomSqlStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val database: DatabaseBase = state as WorkDatabase_Impl
        database.assertNotMainThread()

        val cursor = database.query(statement)
        try {
            // Returns null both when no row matches and when the stored value is SQL NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    // Builds an unmodifiable copy of the state map on the first call and returns that same
    // snapshot afterwards. For example, if state has {a=1}, the first call caches {a=1}, and a
    // later put of b into state is not visible.
    @Synchronized
    fun getCachedMap(): Map<*, *> {
        if ((delegate as Map<*, *>?) == null) {
            delegate = Collections.unmodifiableMap(HashMap<Any?, Any?>(state as HashMap<Any?, Any?>))
        }
        return delegate as Map<*, *>
    }

    fun injectDocumentStartScript(event: String?, config: ScriptConfig) {
        // Without the feature, it only logs a warning (message code 0) and injects nothing.
        if (!FeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            ScriptLogger.warning("ScriptInjector", DocumentStartScriptMessage(config, 0))
        } else {
            // A restricted config uses the event as the single allowed origin when one is given,
            // and a fixed localhost origin otherwise. An unrestricted config allows every origin
            // via "*".
            val allowedOrigins = when {
                event != null && config.restrictToOrigin -> setOf(event)
                config.restrictToOrigin -> setOf("https://localhost")
                else -> setOf("*")
            }

            val script = when (config.injectionTime) {
                // The wrapper makes the source run once the DOM is parsed: if the document is
                // still loading, the source waits for DOMContentLoaded; otherwise it runs
                // immediately.
                NodeKind.DOM_CONTENT_LOADED -> """
                    (function() {
                      if (document.readyState === 'loading') {
                        document.addEventListener('DOMContentLoaded', function() {
                          ${config.source}
                        });
                      } else {
                        ${config.source}
                      }
                    })();
                """.trimIndent()

                else -> config.source
            }

            WebViewScriptRunner.addDocumentStartScript(state as WebViewHandle, script, allowedOrigins)
            ScriptLogger.debug("ScriptInjector", DocumentStartScriptMessage(config, 1))
        }
    }

    // The insert runs in a transaction: it is marked successful only if the DAO call returns
    // normally, and endTransaction always runs, committing or rolling back.
    fun insertPreference(preference: PreferenceRecord) {
        val database: DatabaseBase = state as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (delegate as PreferenceDao).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun success() {
        // Prepends null to the shared list before replying, so each call inserts another leading
        // null into the same list.
        val list = state as ArrayList<Any?>
        list.add(0, null)
        (delegate as ListCallback).reply(list)
    }

    // Locks on state, as all the stop-token methods do, so lookups and removals on the delegate
    // map never interleave.
    fun removeStopToken(id: WorkGenerationalId): WorkStopToken? = synchronized(state!!) {
        (delegate as LinkedHashMap<WorkGenerationalId, WorkStopToken>).remove(id)
    }

    // A false result deletes cached report files from the root directory (those matching the
    // filter) and every file in the three report directories, marks unsent reports as handled and
    // returns an already-completed task. A true result resolves the permission task and chains
    // SuccessTaskRunnable onto the task in state, using the controller's executor.
    override fun then(result: Any?): Task<Any?> {
        val send = result as Boolean
        val controller = delegate as CrashlyticsController
        return if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val reportFilter = CrashlyticsController.REPORT_FILE_FILTER
            for (file in CrashFileFinder.safeList((controller.fileStore.rootDir as File).listFiles(reportFilter)) as List<File>) {
                file.delete()
            }
            val fileFinder = (controller.reportingCoordinator.store as CrashReportStore).fileFinder
            CrashReportStore.deleteAll(CrashFileFinder.safeList((fileFinder.reportsDir as File).listFiles()))
            CrashReportStore.deleteAll(CrashFileFinder.safeList((fileFinder.priorityReportsDir as File).listFiles()))
            CrashReportStore.deleteAll(CrashFileFinder.safeList((fileFinder.nativeReportsDir as File).listFiles()))
            controller.unsentReportsHandled.trySetResult(null)
            Tasks.forResult<Any?>(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val arbiter = controller.dataCollectionArbiter
            (arbiter.permissionTask as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = controller.workers.executor
            val continuation = SuccessTaskRunnable(this, 27)
            (state as Task<Any?>).onSuccessTask(executor, continuation)
        }
    }

    fun removeStopTokensForWorkSpec(workSpecId: String): List<WorkStopToken> = synchronized(state!!) {
        // Matching entries are copied into a separate map before anything is removed, so the
        // delegate map is never modified while it is being iterated. For example, ids (a,0),
        // (a,1), (b,0) with workSpecId a return two tokens and leave only (b,0).
        val matching: MutableMap<WorkGenerationalId, WorkStopToken> =
            (delegate as LinkedHashMap<WorkGenerationalId, WorkStopToken>)
                .toList()
                .filter {
                    it.first.workSpecId == workSpecId
                }
                .associate {
                    it.first to it.second
                }
                .toMutableMap()

        for (id in matching.keys) {
            (delegate as LinkedHashMap<WorkGenerationalId, WorkStopToken>).remove(id)
        }

        matching.values.toList()
    }

    // getOrPut under the lock means concurrent callers with the same id always receive the same
    // token instance.
    fun getOrCreateStopToken(id: WorkGenerationalId): WorkStopToken = synchronized(state!!) {
        (delegate as LinkedHashMap<WorkGenerationalId, WorkStopToken>).getOrPut(id, {
            WorkStopToken(id)
        })
    }

    fun containsStopToken(id: WorkGenerationalId): Boolean = synchronized(state!!) {
        (delegate as LinkedHashMap<WorkGenerationalId, WorkStopToken>).contains(id)
    }

    // Logs with the current billing context. Any failure is logged under BillingLogger and never
    // thrown.
    fun logEvent(event: zzhx?) {
        try {
            logBillingEvent(event, state as zzis)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // The count is written back into state, so it also applies to every later entry logged by this
    // instance.
    fun logEventWithCount(event: zzhx?, count: Int) {
        try {
            val contextBuilder = (state as zzis).zzm() as zziq
            contextBuilder.zzm(count)
            state = contextBuilder.zze() as zzis
            logEvent(event)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // The count persists in state, but a non-zero timestamp applies only to this entry; zero means
    // the stored context is used without a timestamp.
    fun logEventWithCountAndTime(event: zzhx?, count: Int, timestamp: Long) {
        try {
            val contextBuilder = (state as zzis).zzm() as zziq
            contextBuilder.zzm(count)
            var billingContext = contextBuilder.zze() as zzis
            state = billingContext
            if (timestamp != 0L) {
                val timedBuilder = billingContext.zzm() as zziq
                timedBuilder.zzo(timestamp)
                billingContext = timedBuilder.zze() as zzis
            }
            logBillingEvent(event, billingContext)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // Sets the flag on a rebuilt copy of the event's details. State is not changed, and a zero
    // timestamp logs with the stored context unchanged.
    fun logEventWithTimeAndFlag(event: zzhx, timestamp: Long, flag: Boolean) {
        try {
            val eventBuilder = event.zzm() as zzhv
            val details = event.zzB().zzm() as zzja
            details.zza(flag)
            eventBuilder.zzn(details)
            val updatedEvent = eventBuilder.zze() as zzhx
            if (timestamp == 0L) {
                logBillingEvent(updatedEvent, state as zzis)
            } else {
                val timedBuilder = (state as zzis).zzm() as zziq
                timedBuilder.zzo(timestamp)
                logBillingEvent(updatedEvent, timedBuilder.zze() as zzis)
            }
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // Combines the two previous methods: the count is saved into state, while the flag and any
    // non-zero timestamp affect only this entry.
    fun logEventWithCountTimeAndFlag(event: zzhx, count: Int, timestamp: Long, flag: Boolean) {
        try {
            val contextBuilder = (state as zzis).zzm() as zziq
            contextBuilder.zzm(count)
            state = contextBuilder.zze() as zzis
            val eventBuilder = event.zzm() as zzhv
            val details = event.zzB().zzm() as zzja
            details.zza(flag)
            eventBuilder.zzn(details)
            val updatedEvent = eventBuilder.zze() as zzhx
            if (timestamp == 0L) {
                logBillingEvent(updatedEvent, state as zzis)
            } else {
                val timedBuilder = (state as zzis).zzm() as zziq
                timedBuilder.zzo(timestamp)
                logBillingEvent(updatedEvent, timedBuilder.zze() as zzis)
            }
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // Works like logEventWithTimeAndFlag, but for a details message, which is logged through
    // logBillingEventDetails.
    fun logBillingEventWithTimestamp(eventDetails: zzib, timestamp: Long, flag: Boolean) {
        try {
            val detailsBuilder = eventDetails.zzm() as zzhz
            val details = eventDetails.zzA().zzm() as zzja
            details.zza(flag)
            detailsBuilder.zzm(details)
            val updatedDetails = detailsBuilder.zze() as zzib
            if (timestamp == 0L) {
                logBillingEventDetails(updatedDetails, state as zzis)
            } else {
                val timedBuilder = (state as zzis).zzm() as zziq
                timedBuilder.zzo(timestamp)
                logBillingEventDetails(updatedDetails, timedBuilder.zze() as zzis)
            }
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // Pairs the stored billing context with the user action in a single entry and sends it through
    // the delegate logger.
    fun logBillingUserAction(action: com.google.android.gms.internal.play_billing.zzjo) {
        try {
            val logger = delegate as BillingEventLogger
            val entryBuilder = zzji.zzc()
            entryBuilder.zzn(state as zzis)
            entryBuilder.zzo(action)
            logger.logBillingEvent(entryBuilder.zze() as zzji)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // A null event is ignored. Otherwise the entry combines the given context with the event, and
    // any failure while building or sending it is logged rather than thrown.
    fun logBillingEvent(event: zzhx?, billingContext: zzis) {
        if (event == null) return
        try {
            val entryBuilder = zzji.zzc()
            entryBuilder.zzn(billingContext)
            entryBuilder.zza(event)
            val entry = entryBuilder.zze() as zzji
            (delegate as BillingEventLogger).logBillingEvent(entry)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }

    // Works like logBillingEvent, but attaches a details message instead of an event.
    fun logBillingEventDetails(eventDetails: zzib?, billingContext: zzis) {
        if (eventDetails == null) return
        try {
            val entryBuilder = zzji.zzc()
            entryBuilder.zzn(billingContext)
            entryBuilder.zzl(eventDetails)
            (delegate as BillingEventLogger).logBillingEvent(entryBuilder.zze() as zzji)
        } catch (e: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", e)
        }
    }
}
