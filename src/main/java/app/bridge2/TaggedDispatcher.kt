/*
 * Routes many unrelated callback interfaces through one object. Each constructor stores a payload
 * and an integer kind, and each overridden method casts payload to the type it needs; where one
 * interface serves several uses, the method switches on kind. onMessage answers Flutter pigeon
 * channel messages by registering an instance with the registrar's instance manager and replying
 * with a wrapped result or a wrapped error triple. construct creates objects reflectively, invoke
 * pushes a stored value into a media listener, an Outer or stream callbacks, and the billing
 * callbacks map a BillingResult into a ResultCallback. Only payload and kind, fixed at
 * construction, are shared, so a wrong pairing fails with a ClassCastException only when the
 * callback fires.
 */
package app.bridge2

import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import androidx.media3.common.Metadata
import app.analytics.ResultCallback
import app.view.animation.EventTracker
import app.view.animation.InsetsListener
import args.ArgArrays
import channel.MessageListener
import channel.ReplyListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.vungle.ads.internal.platform.c_2
import com.vungle.ads.internal.ui.l
import com.vungle.ads.internal.ui.view.b_2
import com.vungle.ads.internal.ui.view.n_2
import decoder.FrameCounters
import download.ProgressListener
import events.Consumer
import gson.Allocator
import gson.ObjectConstructor
import media.AudioAttributes
import media.Listener
import media.MediaMetadata
import media.PlayerError
import media.TrackSelectionParameters
import messaging.Reply
import metrics.EventTime
import metrics.Outer
import pigeon.Api
import pigeon.ApiHolder
import pigeon.Callback
import pigeon.Callback2
import pigeon.ClientHolder
import pigeon.FlutterError
import pigeon.IdentifierHolder
import pigeon.SslErrorType
import pigeon.WebViewClientApi
import player.PlayerHolder
import reflection.ConstructorFormatter
import source.LoadData
import source.LoadInfo
import stream.StreamCallbacks
import stream.StreamEvent
import stream.StreamState
import text.CueGroup
import transfer.Holder
import views.ViewMatcher
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * Adapter for several callback interfaces; [kind] selects the behaviour and [payload] holds the
 * object that behaviour works on.
 */
class TaggedDispatcher(
    val payload: Any?,
    val kind: Int,
) : ConsumeResponseListener, AlternativeBillingOnlyInformationDialogListener, AlternativeBillingOnlyAvailabilityListener, ObjectConstructor<Any>, OnSuccessListener<Any?>, Consumer<Any?>, ReplyListener, MessageListener, InsetsListener, ViewMatcher, b_2, ProgressListener {
    /**
     * The event time is dropped; only payload and kind are kept.
     */
    constructor(eventTime: EventTime, payload: Any?, kind: Int) : this(payload, kind)
    /**
     * Only loadData is kept, and kind is fixed to 22, so invoke later copies its dataType into the
     * Outer listener; the other arguments are discarded.
     */
    constructor(eventTime: EventTime, loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean) : this(loadData, 22)

    /**
     * Payload must be an IdentifierHolder. A List reply with more than one element is read as an
     * error triple and logged with the identifier. A list of zero or one element falls through
     * with nothing done. Any non-list reply means the channel could not be reached and is logged
     * the same way.
     */
    override fun onResponse(response: Any?) {
        val identifier = (payload as IdentifierHolder).identifier
        if (response is List<*>) {
            if (response.size > 1) {
                // Element 0 is the error code, element 1 the message and element 2 the optional
                // details.
                val code: String = response[0] as String
                val message: String = response[1] as String
                val details: String? = response[2] as String?
                Result.failure<Unit>(FlutterError(code, message, details))
                Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier)
            }
        } else {
            Result.failure<Unit>(FlutterError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", ""))
            Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier)
        }
    }

    override fun onAlternativeBillingOnlyAvailabilityResponse(billingResult: BillingResult) {
        val callback: ResultCallback = payload as ResultCallback
        val wrapped = BillingMappers.mapBillingResult(billingResult)
        ResultWrapper.deliver(wrapped, callback)
    }

    /**
     * The purchase token is not used; only the mapped billing result reaches the callback.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?) {
        val callback: ResultCallback = payload as ResultCallback
        val wrapped = BillingMappers.mapBillingResult(billingResult)
        ResultWrapper.deliver(wrapped, callback)
    }

    /**
     * Message is the decoded argument list. Each branch calls reply exactly once, with a success
     * as ArgArrays.wrap(value) or a failure as a three-element array. Kinds 16, 17 and 18 have
     * their own branches, and every other kind takes the last one.
     */
    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        when (kind) {
            16 -> {
                val holder: ApiHolder = payload as ApiHolder
                // These casts run before the try, so a malformed message throws out of onMessage
                // instead of becoming an error reply.
                val identifier: Long = (message as List<Any?>).get(0) as Long
                var result: List<*>
                try {
                    (holder.registrar.instanceManager as Api).add(identifier, Callback(holder))
                    result = ArgArrays.wrap(null)
                } catch (exception: Throwable) {
                    // A FlutterError keeps its own code, message and details; any other throwable
                    // becomes its simple class name, its toString and a cause-plus-stack-trace
                    // string, so the Dart side always receives three entries.
                    result = if (exception is FlutterError) {
                        ArgArrays.wrapArray(arrayOf(exception.code, exception.errorMessage, exception.details))
                    } else {
                        ArgArrays.wrapArray(arrayOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)))
                    }
                }
                reply.reply(result)
            }

            17 -> {
                val clientApi: WebViewClientApi = payload as WebViewClientApi
                val identifier: Long = (message as List<Any?>).get(0) as Long
                // The second argument is a name string, passed into the Callback2 together with
                // clientApi.
                val name: String = message.get(1) as String
                var result: List<*>
                try {
                    (clientApi.registrar.instanceManager as Api).add(identifier, Callback2(name, clientApi))
                    result = ArgArrays.wrap(null)
                } catch (exception: Throwable) {
                    result = if (exception is FlutterError) ArgArrays.wrapArray(arrayOf(exception.code, exception.errorMessage, exception.details)) else ArgArrays.wrapArray(arrayOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)))
                }
                reply.reply(result)
            }

            18 -> {
                val holder: ClientHolder = payload as ClientHolder
                // Argument 0 is the native SslError, and argument 1 is the SslErrorType sent from
                // Dart.
                val sslError = (message as List<Any?>)[0] as SslError
                val errorType = message[1] as SslErrorType
                var result: List<*>
                try {
                    // Maps the Dart-side error type to the matching SslError constant.
                    val nativeValue: Int
                    // The mapping is by enum position, so reordering SslErrorType shifts it. For
                    // example, ordinal 1 selects SSL_EXPIRED and the reply carries
                    // hasError(SSL_EXPIRED). Ordinal 6 throws, and the catch below turns that into
                    // an error reply naming IllegalArgumentException.
                    when (errorType.ordinal) {
                        0 -> {
                            nativeValue = SslError.SSL_DATE_INVALID
                        }

                        1 -> {
                            nativeValue = SslError.SSL_EXPIRED
                        }

                        2 -> {
                            nativeValue = SslError.SSL_IDMISMATCH
                        }

                        3 -> {
                            nativeValue = SslError.SSL_INVALID
                        }

                        4 -> {
                            nativeValue = SslError.SSL_NOTYETVALID
                        }

                        5 -> {
                            nativeValue = SslError.SSL_UNTRUSTED
                        }

                        6 -> {
                            throw IllegalArgumentException(errorType.toString() + " doesn't represent a native value.")
                        }

                        else -> {
                            // Any ordinal past 6 passes -1 to hasError.
                            nativeValue = -1
                        }
                    }
                    // The reply is a single wrapped Boolean.
                    result = ArgArrays.wrap(sslError.hasError(nativeValue))
                } catch (exception: Throwable) {
                    result = if (exception is FlutterError) ArgArrays.wrapArray(arrayOf(exception.code, exception.errorMessage, exception.details)) else ArgArrays.wrapArray(arrayOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)))
                }
                reply.reply(result)
            }

            else -> {
                // Every kind other than 16, 17 and 18 lands here and registers the process-wide
                // WebStorage instance under the given identifier.
                val holder: ClientHolder = payload as ClientHolder
                val identifier: Long = (message as List<Any?>).get(0) as Long
                val result: List<*> = try {
                    (holder.registrar.instanceManager as Api).add(identifier, WebStorage.getInstance())
                    ArgArrays.wrap(null)
                } catch (exception: Throwable) {
                    if (exception is FlutterError) ArgArrays.wrapArray(arrayOf(exception.code, exception.errorMessage, exception.details)) else ArgArrays.wrapArray(arrayOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)))
                }
                reply.reply(result)
            }
        }
    }

    /**
     * Kind 3 expects a Constructor and calls it with no arguments; every other kind expects a
     * Class and hands it to Allocator.instance.
     */
    override fun construct(): Any {
        when (kind) {
            3 -> {
                val ctor: Constructor<*> = payload as Constructor<*>
                try {
                    return ctor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ConstructorFormatter.format(ctor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The target exception is unwrapped, so the constructor's own failure becomes
                    // the chained cause rather than the reflection wrapper.
                    throw RuntimeException("Failed to invoke constructor '" + ConstructorFormatter.format(ctor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val cls = payload as Class<*>
                try {
                    // Any Exception from the allocator is rethrown with a hint about registering
                    // an InstanceCreator or TypeAdapter or adding a no-args constructor.
                    return Allocator.instance.allocate(cls)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $cls. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * The kind decides the listener's type. Kinds 6 to 11 expect a Listener, kinds 20 to 22 write
     * fields of an Outer, and kind 28 and every unlisted kind expect StreamCallbacks.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            6 -> {
                (listener as Listener).onMediaMetadataChanged(payload as MediaMetadata)
            }
            7 -> {
                (listener as Listener).onAudioAttributesChanged(payload as AudioAttributes)
            }
            8 -> {
                (listener as Listener).onTrackSelectionParametersChanged(payload as TrackSelectionParameters)
            }
            9 -> {
                (listener as Listener).onCues(payload as CueGroup)
            }
            // The metadata is read from the player when the event is dispatched, not when this
            // object was built, so each listener sees the current value.
            10 -> {
                (listener as Listener).onMediaMetadataChanged((payload as PlayerHolder).player.mediaMetadata)
            }
            11 -> {
                (listener as Listener).onMetadata(payload as Metadata)
            }
            20 -> {
                val outer = listener as Outer
                // This overwrites any error already pending on the Outer.
                outer.pendingError = payload as PlayerError
            }
            21 -> {
                val outer = listener as Outer
                val stats = payload as FrameCounters
                // The counts accumulate: existing totals of 2 dropped and 100 rendered plus
                // counters of 3 and 50 give 5 and 150.
                outer.droppedFrames += stats.droppedCount
                outer.renderedFrames += stats.renderedCount
            }
            22 -> {
                val outer = listener as Outer
                outer.loadDataType = (payload as LoadData).dataType
            }
            28 -> {
                val streams = listener as StreamCallbacks
                streams.onEvent(payload as StreamEvent)
            }
            else -> {
                val streams = listener as StreamCallbacks
                streams.onState(payload as StreamState)
            }
        }
    }
    override fun onApplyInsets(v: View, insets: EventTracker): EventTracker {
        // Passes the stored payload, the view and the insets to l.a and returns its result
        // unchanged.
        return l.a(payload as l, v, insets)
    }
    override fun matches(v: View): Boolean {
        // The payload is an array of allowed classes. isInstance also accepts subclasses, the
        // first match returns true, and an empty array always yields false.
        val allowed = payload as Array<Class<*>>
        for (i in allowed.indices) {
            if (allowed[i].isInstance(v)) return true
        }
        return false
    }

    override fun onSuccess(result: Any?) {
        // The result is cast to a nullable AppSetIdInfo, so a null success value is forwarded
        // rather than rejected.
        c_2.a(payload as c_2, result as AppSetIdInfo?)
    }
    override fun a(t: Float, volume: Float) {
        // Forwards both floats, with the stored payload, to n_2.a.
        n_2.a(payload as n_2, t, volume)
    }
    /**
     * A total of -1 or 0 means the size is unknown and gives a percent of -1. Otherwise, for
     * example, total 2000 and current 500 give 25.0. The progress fields update on every call, but
     * a message is posted only when the total differs from the stored totalBytes.
     */
    override fun accept(total: Long, current: Long) {
        val holder = payload as Holder
        // Without an active session, progress is ignored.
        val session = holder.session ?: return
        val progressPct = if (total != -1L && total != 0L) current * 100f / total else -1f
        val progress = session.progress
        progress.bytesDone = current
        progress.percent = progressPct
        if (total == session.totalBytes) return
        session.totalBytes = total
        val handler = session.handler
        if (handler != null) {
            // Message code 10 carries the 64-bit total split across two ints, high word in arg1
            // and low word in arg2. For example, 5000000000 becomes arg1 1 and arg2 705032704, and
            // the session rides along as obj.
            handler.obtainMessage(10, (total shr 32).toInt(), total.toInt(), session).sendToTarget()
        }
    }
    override fun onAlternativeBillingOnlyInformationDialogResponse(billingResult: BillingResult) {
        val callback: ResultCallback = payload as ResultCallback
        val wrapped = BillingMappers.mapBillingResult(billingResult)
        ResultWrapper.deliver(wrapped, callback)
    }
}
