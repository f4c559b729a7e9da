/*
 * Implements many unrelated callback, factory and logging interfaces in one class whose
 * constructor stores an integer kind; several interface methods are empty, return fixed values or
 * throw. Every logging method funnels into logMessage, which calls buildLogMessage to join an
 * optional bracketed tag, a message or a supplier's value, and a stack trace, then writes the text
 * to Logcat in pieces of at most 1000 characters. The two createAdapter overloads share one
 * sequence: create a MediaCodec by name inside a trace section, configure it, start it, wrap it in
 * a DelegateWrapper, and release it if any step throws. Other members build a SQLite open helper,
 * derive card shadow padding, fill a preference summary and parse network or stream input.
 */
package app.codec

import adapter.AdapterConfiguration
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import androidx.cardview.widget.CardView
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import cardshadow.RoundRectDrawable
import cardshadow.ShadowMath
import checks.Preconditions
import chunk.MediaChunkIterator
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.perf.config.RemoteConfigManager
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import streams.SourceInputStream
import diagnostics.Logger as DiagnosticsLogger
import loader.LoaderErrorThrower
import exochunk.ChunkIterator
import exocodec.Adapter
import exocodec.AdapterFactory
import exocodec.CodecInfo
import exoextractor.DummySampleOutput
import exoextractor.ExtractorOutput
import exoextractor.SampleOutput
import exoextractor.SeekMap
import extractor.DiscardingTrackOutput
import extractor.SeekableTimeline
import extractor.TrackOutput
import extractor.TrackProvider
import inject.Provider
import io.bidmachine.BidToken
import io.bidmachine.ExpirationListener
import io.bidmachine.protobuf.rendering.RenderingTaskPermission
import io.bidmachine.r0_2
import io.bidmachine.x0_2
import io.bidmachine.y0
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.NoSuchElementException
import kotlin.coroutines.CoroutineContext
import loader.UriParser
import logging.Logger
import logging.StringSupplier
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import menu.MenuCallback
import menu.MenuModel
import callbacks.AsyncCallback
import network.ByteResponseProcessor
import processing.ConnectionProcessor
import registry.Registry
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import summary.SummaryProvider
import util.Util

/**
 * Groups several small listener, factory and logging implementations;
 * [kind] tells which one an instance serves.
 */
open class CodecLogger(@JvmField val kind: Int) : LoaderErrorThrower, SummaryProvider, CodecAdapterFactory, UriParser,
    ExpirationListener<Any>, AdapterFactory, ConnectionProcessor, CoroutineContext.Key<CoroutineContext.Element>,
    ChunkIterator, MenuCallback, MediaChunkIterator, Logger, OpenHelperFactory, OnUserEarnedRewardListener,
    TrackProvider, ExtractorOutput, Provider {

    /**
     * The registry argument is not read; this constructor always sets kind to 29.
     */
    constructor(registry: Registry) : this(29)

    companion object {

        @JvmField
        var instance: CodecLogger? = null

        /**
         * Creates the [MediaCodec] named by the configuration's codec info.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodecFromInfo(info: CodecConfiguration): MediaCodec {
            // The section name includes the codec name, so each creation appears as its own
            // labelled span in a system trace.
            val codecName = info.codecInfo.name
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        /**
         * Creates the [MediaCodec] named by the configuration's [CodecInfo].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodecFromConfig(config: AdapterConfiguration): MediaCodec {
            // The cast requires codecInfo to hold a CodecInfo; any other type throws
            // ClassCastException before a codec is created.
            val codecName = (config.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }
    }

    private fun endTracksDiscarding() {}

    private fun endTracksIgnoring() {}

    private fun onRewardIgnored(item: RewardItem) {}

    private fun onRewardDiscarded(item: RewardItem) {}

    /**
     * Writes a message under the "BidMachineLog" tag, split into chunks of at most 1000 characters.
     * @param priority The [Log] priority to use
     * @param tag Optional object written in brackets before the message
     * @param message The message to log
     * @param label Supplies the message when [message] is null
     * @param throwable The throwable whose stack trace is appended
     */
    fun logMessage(priority: Int, tag: Any?, message: String?, label: AsyncCallback?, throwable: Throwable?) {
        // The text is fully built before the length check, so chunking covers the tag, the message
        // and the stack trace together.
        val formattedMessage = buildLogMessage(tag, message, label, throwable)
        if (formattedMessage.length > 1000) {
            // Ceiling division: 2500 characters gives (2500 + 999) / 1000 = 3 chunks, covering
            // 0–999, 1000–1999 and 2000–2499.
            val numChunks = (formattedMessage.length + 999) / 1000
            for (i: Int in 0..< numChunks) {
                val start = i * 1000
                // coerceAtMost trims the last chunk to the end of the text; in the 2500 example
                // the third chunk ends at 2500, not 3000.
                val end = formattedMessage.length.coerceAtMost(start + 1000)
                val chunk = formattedMessage.substring(start, end)
                // Each chunk becomes a separate Logcat entry with the same priority and tag, and a
                // boundary can fall mid-word or mid-line.
                Log.println(priority, "BidMachineLog", chunk)
            }
        } else {
            // Texts of 1000 characters or fewer go out as a single entry.
            Log.println(priority, "BidMachineLog", formattedMessage)
        }
    }

    /**
     * Adjusts the card's drawable to the given elevation and updates the shadow padding.
     */
    fun updateElevation(delegate: DelegateWrapper, elevation: Float) {
        // The wrapper's primary and secondary must be the card's RoundRectDrawable and its
        // CardView; other types throw ClassCastException.
        val drawable = delegate.primary as RoundRectDrawable
        val cardView = delegate.secondary as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is changed and redrawn only when the elevation or either CardView flag
        // differs from what it already holds, so repeated calls with the same values do no layout
        // work.
        if (elevation != drawable.elevation || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.elevation = elevation
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            // Bounds are recomputed only after all three values are set, so the recomputation sees
            // the new elevation and flags together.
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding no space is reserved for the shadow, so the padding is cleared to
        // zero on every side.
        if (!cardView.useCompatPadding) {
            delegate.setCardPadding(0, 0, 0, 0)
            return
        }
        // After the block above, the drawable's elevation equals the requested one, so the padding
        // is derived from the new value.
        val current = delegate.primary as RoundRectDrawable
        val currentElevation = current.elevation
        val radius = current.radius
        // Shadow padding is fractional; ceil rounds it up to whole pixels, so 3.2 becomes 4 and
        // the reserved space is not smaller than the computed extent. Left and right share the
        // horizontal value, top and bottom the vertical one.
        val horizontal = Math.ceil(ShadowMath.horizontalPadding(currentElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val vertical = Math.ceil(ShadowMath.verticalPadding(currentElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        delegate.setCardPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Each call builds a new FrameworkOpenHelper from the configuration's five fields, passed
     * through unchanged.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return FrameworkOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

    /**
     * This iterator never holds a chunk: next() always returns false, so asking for a start or end
     * time throws NoSuchElementException.
     */
    override fun chunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun debugTagged(tag: Any?, message: String?) {
        // Debug and info calls log at DEBUG. Notice, verbose, flush, warnTagged and the warning
        // reports use WARN; error, warn, verboseTagged and reportError use ERROR.
        logMessage(Log.DEBUG, tag, message, null, null)
    }

    override fun error(message: String?) {
        logMessage(Log.ERROR, null, message, null, null)
    }

    override fun endTracks() {
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        // An empty or unset text shows the resource string; any other text is shown as it is.
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.b.getString(2131952063)
        }
        return editTextPreference.text
    }

    @Throws(IOException::class)
    override fun process(connection: HttpURLConnection): Any {
        // The whole response body is read as bytes and decoded as a RenderingTaskPermission
        // protobuf message; a malformed body makes parseFrom throw.
        return RenderingTaskPermission.parseFrom(ByteResponseProcessor.process(connection))
    }

    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        Preconditions.checkNotNull(instance)
        return instance
    }

    override fun seekMap(seekMap: SeekableTimeline) {}

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // codec is declared outside the try so the catch blocks can release a codec that was
        // created but failed to configure or start; it stays null if creation itself threw.
        var codec: MediaCodec? = null
        try {
            codec = createCodecFromInfo(configuration)
            Trace.beginSection("configureCodec")
            // Flags are always 0 here, so the codec is configured as a decoder, without the
            // detached-surface option that the other overload can choose.
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The wrapper gets null as its second value, whereas the AdapterConfiguration overload
            // passes the configuration's codecHelper.
            return DelegateWrapper(codec, null)
        } catch (e: IOException) {
            // Releasing frees the codec's native resources before the original exception is
            // rethrown unchanged; checked and runtime failures take the same path.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun reportError(throwable: Throwable?) {
        logMessage(Log.ERROR, null, null, null, throwable)
    }

    override fun reportWarning(throwable: Throwable?) {
        logMessage(Log.WARN, null, null, null, throwable)
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: SourceInputStream): Any {
        // Only the first line of the stream is read and parsed as a date-time; the uri is not
        // used.
        return Util.parseDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())
    }

    /**
     * Builds the log message based on the provided parameters.
     * @param tag Optional tag to prepend
     * @param message Optional message
     * @param label Supplies the message when [message] is null
     * @param throwable Optional throwable to append
     * @return The formatted log message
     */
    fun buildLogMessage(tag: Any?, message: String?, label: AsyncCallback?, throwable: Throwable?): String {
        // The order is fixed: tag, then the message or the supplied label, then the stack trace.
        // For example, tag "A" with message "m" and no throwable gives "[A] m".
        val sb: StringBuilder = StringBuilder()

        // Tag
        if (tag != null) {
            sb.append("[")
                .append(tag)
                .append("] ")
        }

        // Message
        if (message != null) {
            sb.append(message)
        } else if (label != null) {
            // The label is used only when message is null; its get() result is cast to String, so
            // a non-String value throws ClassCastException and a null result appends the text
            // "null".
            sb.append(label.get() as String?)
        }

        // Throwable
        if (throwable != null) {
            // The newline is added only when something comes before the trace, so a call with just
            // a throwable starts directly with the stack trace.
            if (sb.isNotEmpty()) {
                sb.append("\n")
            }
            sb.append(
                StringWriter(256).also { w: StringWriter ->
                    val writer: PrintWriter = PrintWriter(w, false)
                    // The PrintWriter has no auto-flush, so flush() must run before toString()
                    // reads the StringWriter, or buffered frames could be missing.
                    throwable.printStackTrace(writer)
                    writer.flush()
                }.toString()
            )
        }

        return sb.toString()
    }

    override fun maybeThrowError() {}

    override fun notice(message: String?) {
        logMessage(Log.WARN, null, message, null, null)
    }

    /**
     * Always false: this iterator is empty from the start.
     */
    override fun next(): Boolean {
        return false
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        return false
    }

    override fun warnTagged(tag: Any?, label: AsyncCallback?) {
        logMessage(Log.WARN, tag, null, label, null)
    }

    override fun onExpired(expired: Any) {
        val token = expired as BidToken
        // The cast throws ClassCastException for anything other than a BidToken. The steps run in
        // order: log under the BidTokenManager tag, pass the token's id to y0.c, then destroy the
        // ad request.
        DiagnosticsLogger.debug("BidTokenManager", x0_2(token, 1))
        y0.c(token.id)
        token.destroyAdRequest()
    }

    override fun onUserEarnedReward(item: RewardItem) {
    }

    override fun reportTagged(tag: Any?, throwable: Throwable?) {
        logMessage(Log.WARN, tag, null, null, throwable)
    }

    override fun seekMap(seekMap: SeekMap) {}

    override fun verboseTagged(tag: Any?, label: AsyncCallback?) {
        logMessage(Log.ERROR, tag, null, label, null)
    }

    override fun infoTagged(tag: Any?, label: AsyncCallback?) {
        logMessage(Log.DEBUG, tag, null, label, null)
    }

    override fun trackOutput(id: Int, type: Int): TrackOutput {
        // Each call returns a new DiscardingTrackOutput, whatever the id and type.
        return DiscardingTrackOutput()
    }

    override fun verbose(message: StringSupplier?) {
        logMessage(Log.WARN, null, null, message, null)
    }

    override fun flush() {
        // Always writes the fixed line "[SessionManager] Context not attached" at WARN.
        logMessage(Log.WARN, "SessionManager", "Context not attached", null, null)
    }

    override fun info(label: AsyncCallback?) {
        logMessage(Log.DEBUG, null, null, label, null)
    }

    override fun debug(message: String?) {
        logMessage(Log.DEBUG, null, message, null, null)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: AdapterConfiguration): Adapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodecFromConfig(configuration)
            Trace.beginSection("configureCodec")
            // A null surface is accepted here and decides the flags chosen below.
            val surface = configuration.surface as Surface?
            // Without a surface, the codec is configured detached where the codec and platform support it.
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported && Util.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE else 0
            // The nullable casts let a null format or crypto pass through, while a value of
            // another type throws ClassCastException.
            codec.configure(configuration.mediaFormat as MediaFormat?, surface, configuration.crypto as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // A null codecHelper is passed on to the wrapper as null.
            return DelegateWrapper(codec, configuration.codecHelper as r0_2?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun track(id: Int, type: Int): SampleOutput {
        // Each call returns a new DummySampleOutput, whatever the id and type.
        return DummySampleOutput()
    }

    override fun warn(label: AsyncCallback?) {
        logMessage(Log.ERROR, null, null, label, null)
    }

    override fun chunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }
}
