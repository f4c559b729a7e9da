/*
 * Routes many unrelated callback interfaces through one class: the constructor's integer code b
 * picks the branch in each override and decides which type the held object c is cast to. Success
 * results go to one of several consumer types, scores rank codec or decoder candidates against a
 * format, window insets go to one of two web views, and get() runs an initializer or builds a
 * message string. Method a posts a gzipped JSON log request over HTTP and maps the outcome to a
 * TransportResponse. onMethodCall serves two platform-channel methods and creates a new instance
 * with code 4 to forward results. A code that does not match c's real type fails with
 * ClassCastException only when the call happens.
 */
package com.unity3d.ads.adplayer

import agesignals.AgeSignalsCallback
import agesignals.AgeSignalsException
import agesignals.AgeSignalsManager
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import auth.AuthError
import callbacks.ResultCallback
import cct.TransportBackend
import channel.AuthCallback
import channel.MethodCall
import channel.MethodCallHandler
import channel.MethodChannelReply
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider
import com.google.android.gms.internal.playcore_age_signals.zzr
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.unity3d.services.core.webview.WebView
import compat.ContentInfoBuilderApi31
import compat.ResultInvoker
import coroutines.DeferredResult
import app.codec.RequestParams
import decoder.DecoderInfo
import decoder.DecoderScoreProvider
import decoder.DecoderUtil
import encoders.EncoderConfig
import encoders.JsonValueWriter
import encoding.EncodingException
import futures.FutureCompleter
import futures.FutureResolver
import handlers.CompletionHandler
import inputcontent.InputContentInfoImpl
import io.bidmachine.ContextProvider
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.r0_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import listeners.CompletionConsumer
import listeners.ResultConsumer
import listeners.TaskResultHandler
import listeners.ValueConsumer
import logging.LogRequest
import logging.LogResponse
import plugin.FailureForwarder
import plugin.ReplyHandler
import provider.AsyncCallback
import runtime.CallbackRunnable
import startup.Initializer
import studio.powerplay.tycoonwrapper.MainActivity
import transport.TransportResponse
import app.util.CoreUtils
import util.ErrorFactory
import viewcompat.ContentInfoBuilder
import viewcompat.InsetsWrapper
import viewcompat.LegacyContentInfoBuilder
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsListener
import widget.ContentEditText
import wrap.TypedDelegate

/**
 * Shared callback implementation; [b] selects which behaviour applies to [c].
 */
class a_2(
        @JvmField val c: Any,
        @JvmField val b: Int
) : WindowInsetsListener, MethodCallHandler, OnSuccessListener<Any?>, FutureResolver, AsyncCallback,
        ScoreProvider, DecoderScoreProvider, OnFailureListener {

    /**
     * Each branch casts c to the consumer type tied to its codes and invokes it with the result.
     * Any code not listed here takes the else branch and expects c to be a CompletionConsumer.
     */
    override fun onSuccess(result: Any?) {
        when (b) {
            4, 18, 19, 26, 28 -> {
                val completer = c as ResultCallback
                completer(result)
            }
            20 -> {
                val completer = c as ResultConsumer
                completer(result)
            }
            21 -> {
                val completer = c as ValueConsumer
                completer(result)
            }
            22, 25 -> {
                val completer = c as ResultInvoker
                completer(result)
            }
            24, 27 -> {
                val completer = c as TaskResultHandler
                completer(result)
            }
            else -> {
                val completer = c as CompletionConsumer
                completer(result)
            }
        }
    }

    /**
     * Registers a handler (code 18) that completes the completer when the deferred finishes. The returned
     * string is only a label, not a result.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        // c must be a DeferredResult. The completer is finished later from the deferred's
        // completion handler, so this returns before any result exists.
        val deferred = c as DeferredResult
        deferred.onCompletion(CompletionHandler(18, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * Returns 1 when the candidate's MIME type equals the format's own or alternative MIME type
     * and the profile/level check passes, else 0. Code 8 uses the first format type; every other
     * code uses the second. Example: a candidate whose mimeType equals the format's but fails
     * supportsProfileLevel scores 0.
     */
    override fun getScore(o: Any?): Int {
        return when (b) {
            8 -> {
                val codec = o as CodecInfo
                val format = c as androidx.media3.common.b_2
                val formatMimeType: String? = format.m
                val source = codec.mimeType
                // equals against a null format MIME type is false, so a format without one can
                // only match through the alternative type.
                if ((source.equals(formatMimeType)) || (source.equals(CodecUtil.alternativeMimeType(format)))) {
                    if (codec.supportsProfileLevel(format, false)) 1 else 0
                } else {
                    0
                }
            }
            else -> {
                val info = o as DecoderInfo
                val format = c as io.bidmachine.media3.common.b_2
                val formatMimeType: String? = format.n
                val source = info.mimeType
                // Same matching as code 8 plus an isFormatCompatible check; all three tests must
                // pass for a score of 1.
                if ((source.equals(formatMimeType)) || (source.equals(DecoderUtil.alternativeMimeType(format)))) {
                    if (info.supportsProfileLevel(format, false)) {
                        if (info.isFormatCompatible(format)) {
                            1
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                } else {
                    0
                }
            }
        }
    }

    /**
     * Code 0 hands the insets to the container's handler and every other code to the web view's.
     * The returned wrapper is whatever that handler produces.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        return when (b) {
            0 -> {
                AndroidWebViewContainer.b(c as AndroidWebViewContainer, view, insets)
            }
            else -> {
                WebView.a(c as WebView, view, insets)
            }
        }
    }

    /**
     * Sends one request with c as the backend: request.c is the target URL, request.d the log body
     * and request.e an optional API key. Failures while opening or writing the body become 500 or
     * 400 responses. Later failures, such as reading the status code, propagate as IOException.
     */
    @Throws(IOException::class)
    fun a(request: r0_2): TransportResponse {
        val backend = c as TransportBackend
        val tag = CoreUtils.createName("CctTransportBackend")
        val url = request.c as URL
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val conn = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds while the read timeout comes from the
        // backend. Redirects are not followed here; they are returned to the caller.
        conn.setConnectTimeout(30_000)
        conn.setReadTimeout(backend.readTimeout)
        conn.setDoOutput(true)
        conn.setInstanceFollowRedirects(false)
        conn.setRequestMethod("POST")
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // This header must match the GZIPOutputStream wrapping below, or the server would read
        // compressed bytes as plain JSON.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        val token = request.e as String?
        if (token != null) {
            conn.setRequestProperty("X-Goog-Api-Key", token)
        }

        // Only opening and writing the gzipped JSON body is mapped to an error response.
        try {
            // The nested use blocks close the gzip stream before the output stream, which writes
            // the gzip trailer. Flushing the JSON writer first pushes buffered text into the
            // compressor.
            conn.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val config = backend.encoder.value as EncoderConfig
                    val body = request.d as LogRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val valueWriter = JsonValueWriter(writer, config.encoders, config.valueEncoders,
                            config.defaultEncoder, config.ignoreNulls)
                    valueWriter.add(body)
                    valueWriter.close()
                    valueWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: UnknownHostException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
        } catch (e: EncodingException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        } catch (e: IOException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
        }

        val code = conn.getResponseCode()
        val statusTag = CoreUtils.createName("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", code))
        }
        CoreUtils.logDebug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        CoreUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))
        // For 301, 302 or 307 the Location header becomes the response URL with a zero wait value,
        // for the caller to use.
        val redirect = code == 302 || code == 301 || code == 307
        if (redirect) {
            val location = conn.getHeaderField("Location")
            return TransportResponse(code, URL(location), 0L)
        }
        // Any other non-200 code is returned with no URL and no wait value.
        if (code != HttpURLConnection.HTTP_OK) {
            return TransportResponse(code, null, 0L)
        }
        return conn.getInputStream().use { inputStream ->
            val stream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use { input ->
                val waitMillis = LogResponse.parse(BufferedReader(InputStreamReader(input))).nextRequestMillis
                TransportResponse(code, null, waitMillis)
            }
        }
    }

    /**
     * c must be a MainActivity, and reply is cast to ReplyHandler in every branch.
     */
    override fun onMethodCall(call: MethodCall, reply: MethodChannelReply) {
        when (call.method) {
            "moveToBackground" -> {
                val context = c as MainActivity
                context.moveTaskToBack(true)
                (reply as ReplyHandler).success(null)
            }
            "checkAgeSignals" -> {
                try {
                    val context = c as MainActivity
                    val manager = AgeSignalsManager(context)
                    val helper = RequestParams(25)
                    val service = manager.service
                    val task: Task<Any?>
                    if (service != null) {
                        // Below this version threshold the request fails with code -6 without
                        // calling the service, and a null service fails with -2. Both paths still
                        // produce a Task, so the listeners below handle every outcome the same
                        // way.
                        if (zzr.zza(context) < 82380000) {
                            AgeSignalsManager.logger.zza("onError(%d)", -6)
                            task = Tasks.forException(AgeSignalsException(-6))
                        } else {
                            // The completion source is passed both to the service call and to the
                            // callback. Its task is what the listeners observe.
                            val source = TaskCompletionSource<Any?>()
                            service.zzt(AgeSignalsCallback(manager, source, source, helper), source)
                            task = source.task
                        }
                    } else {
                        AgeSignalsManager.logger.zza("onError(%d)", -2)
                        task = Tasks.forException(AgeSignalsException(-2))
                    }
                    // Success goes through a new a_2 with code 4, whose onSuccess casts its held
                    // object to ResultCallback, and failure goes through the forwarder. Exceptions
                    // thrown during this setup are reported as INITIALIZATION_ERROR instead.
                    task.addOnSuccessListener(
                            a_2(
                                    ResultCallback(reply as ReplyHandler,
                                            0), 4)
                    )
                    task.addOnFailureListener(
                            FailureForwarder(reply as ReplyHandler,
                                    4)
                    )
                } catch (e: Exception) {
                    (reply as ReplyHandler).error(
                            "INITIALIZATION_ERROR",
                            "Failed to initialize Age Signals: ${e.message}",
                            null
                    )
                }
            }
            else -> {
                (reply as ReplyHandler).notImplemented()
            }
        }
    }

    /**
     * Hands inserted IME content to c, a ContentEditText. When the lowest flag bit is set on API
     * 25 or later, read permission is requested first and a copy of opts gains the unwrapped
     * content info; otherwise opts passes through unchanged. Example: flags 1 with opts null
     * yields a new Bundle holding only that extra, while flags 0 keeps opts null.
     */
    fun c(
            delegate: TypedDelegate,
            flags: Int,
            opts: Bundle?
    ): Boolean {
        val finalOpts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                (delegate.target as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e)
                return false
            }
            val infoRef = (delegate.target as InputContentInfoImpl).unwrap() as Parcelable
            // Copying opts leaves the caller's Bundle untouched.
            val extras = if (opts != null) Bundle(opts) else Bundle()
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                    infoRef)
            extras
        } else {
            opts
        }
        val contentInfo = delegate.target as InputContentInfoImpl
        val clip = ClipData(
                contentInfo.getDescription(),
                ClipData.Item(contentInfo.contentUri())
        )
        // API 31 and later use the platform-backed builder, while earlier levels fill the legacy
        // builder's fields directly. Both get the same clip and source value.
        val builder: ContentInfoBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContentInfoBuilderApi31(clip,
                    2)
        } else {
            val legacy = LegacyContentInfoBuilder()
            legacy.clip = clip
            legacy.source = 2
            legacy
        }
        builder.setLinkUri(contentInfo.linkUri())
        builder.setExtras(finalOpts)
        val result = ViewCompatHelper.receiveContent(c as ContentEditText,
                builder.build())
        // A null result from receiveContent maps to true, and any non-null result maps to false.
        if (result == null) {
            return true
        }
        return false
    }

    /**
     * The exception is not inspected. Every failure completes the callback with the same
     * FailedToAuthenticate error, an empty string and null.
     */
    override fun onFailure(e: Exception) {
        val callback = c as AuthCallback
        callback.complete(ErrorFactory.create(
                AuthError.FailedToAuthenticate),
                "",
                null)
    }

    /**
     * Code 6 runs the initializer with a runnable built from c's application context and returns
     * its result. Codes 11 to 14 and the else branch build messages from c's field c or an enum
     * name. For example, a ScaleType constant named X gives "Unsupported ScaleType - X".
     */
    override fun get(): Any? {
        return when (b) {
            6 -> Initializer.initialize(CallbackRunnable.create((c as ContextProvider).applicationContext))
            11 -> "VideoPlayerActivity started, position: " + (c as VideoPlayerActivity).c
            12 -> "Unsupported TaskName - " + (c as Rendering.Phase.Event.Task.TaskName).name
            13 -> "Unsupported ViewComponentType - " + (c as Rendering.Phase.ViewComponent.ViewComponentType).name
            14 -> "Unsupported EventName - " + (c as Rendering.Phase.Event.EventName).name
            else -> "Unsupported ScaleType - " + (c as Rendering.Image.ScaleType).name
        }
    }
}
