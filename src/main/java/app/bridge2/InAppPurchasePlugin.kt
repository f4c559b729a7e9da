/*
 * Bridges the in_app_purchase pigeon API to the Play Billing client. setUp registers one handler
 * for each host method under HOST_API plus the method name when the plugin attaches, and clears
 * those channels when it detaches. startConnection has to run first, because it builds the client
 * that every other handler reaches through billing(). Until then billing() throws, and the caller
 * gets an UNAVAILABLE error. Replies and errors are encoded with BillingCodec; purchase updates
 * and disconnects go the other way, through sendToDart, on the CALLBACK_API channels.
 */
package app.bridge2

import activity.ActivityAwarePlugin
import android.util.Log
import app.analytics.ResultCallback
import args.ArgArrays
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import messaging.BinaryMessageHandler
import messaging.BinaryMessenger
import pigeon.FlutterError
import plugin.EngineBinding
import plugin.EnginePlugin

/**
 * The in_app_purchase plugin: answers the Dart side's billing calls on its pigeon channels through
 * the Play Billing client, and tells the Dart side of purchase updates and service disconnects.
 */
class InAppPurchasePlugin : ActivityAwarePlugin(), EnginePlugin {
    private var client: BillingClient? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) = setUp(flutterPluginBinding, true)

    override fun onDetachedFromEngine(binding: EngineBinding) = setUp(binding, false)

    /**
     * Detaching runs the same handle calls with attach false, so exactly the channels opened on
     * attach get a null handler.
     */
    private fun setUp(binding: EngineBinding, attach: Boolean) {
        val messenger = binding.binaryMessenger
        // args[0] is the connection handle; it is sent back unchanged as the only argument of
        // onBillingServiceDisconnected.
        handle(messenger, attach, "startConnection") { args, callback ->
            val handle = args[0] as Long
            // Each purchases update goes to Dart as one argument: the list of the mapped billing
            // result and the mapped purchases.
            val billing = BillingClient.newBuilder(binding.applicationContext).setListener { billingResult, purchases ->
                val update = listOf(BillingMappers.mapBillingResult(billingResult), BillingMappers.mapPurchases(purchases))
                sendToDart(messenger, "onPurchasesUpdated", listOf(update), CallbackAdapter(0, DispatchAdapter(2)))
            }.build()
            // The client is stored before the connection is set up, so calls made in between
            // already reach it and are not rejected by billing().
            client = billing
            billing.startConnection(object : BillingClientStateListener {
                // The startConnection call gets its reply only here, when setup finishes, and not
                // when the handler returns.
                override fun onBillingSetupFinished(billingResult: BillingResult) =
                    callback(Result.success(BillingMappers.mapBillingResult(billingResult)))

                // A later disconnect does not answer the startConnection call again; it is sent to
                // Dart as a call of its own.
                override fun onBillingServiceDisconnected() =
                    sendToDart(messenger, "onBillingServiceDisconnected", listOf(handle), CallbackAdapter(0, DispatchAdapter(1)))
            })
        }
        handle(messenger, attach, "consumeAsync") { args, callback ->
            val params = ConsumeParams.newBuilder().setPurchaseToken(args[0] as String).build()
            // The reply is sent from the listener given here, once the consume finishes.
            billing().consumeAsync(params, TaggedDispatcher(callback, 0))
        }
        handle(messenger, attach, "queryPurchasesAsync") { args, callback ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingMappers.productTypeOf(args[0] as ProductType)).build()
            billing().queryPurchasesAsync(params) { billingResult, purchases ->
                callback(Result.success(listOf(BillingMappers.mapBillingResult(billingResult), BillingMappers.mapPurchases(purchases))))
            }
        }
        // The products list holds PlatformProduct values that the codec rebuilt from type 135.
        handle(messenger, attach, "queryProductDetailsAsync") { args, callback ->
            @Suppress("UNCHECKED_CAST")
            val products = BillingMappers.toProductDetailsParams(args[0] as List<PlatformProduct>)
            // The code maps no product details to a Dart model, so the reply lists none.
            billing().queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { billingResult, _ ->
                callback(Result.success(listOf(BillingMappers.mapBillingResult(billingResult), emptyList<Any?>())))
            }
        }
        handle(messenger, attach, "isAlternativeBillingOnlyAvailableAsync") { _, callback ->
            billing().isAlternativeBillingOnlyAvailableAsync(TaggedDispatcher(callback, 0))
        }
        // With no activity attached, the pigeon error thrown here reaches Dart as an error reply
        // through the catch in handle.
        handle(messenger, attach, "showAlternativeBillingOnlyInformationDialog") { _, callback ->
            val shown = activity ?: throw FlutterError("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null)
            billing().showAlternativeBillingOnlyInformationDialog(shown, TaggedDispatcher(callback, 0))
        }
    }

    /**
     * This throw happens inside the try in handle, so Dart gets it as an error reply and nothing
     * crashes.
     */
    private fun billing(): BillingClient = client ?: throw FlutterError("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null)

    /** Answers [method] with [body], which replies through the callback or throws a pigeon error. */
    private fun handle(messenger: BinaryMessenger, attach: Boolean, method: String, body: (List<*>, ResultCallback) -> Unit) {
        val handler = BinaryMessageHandler { message, reply ->
            val callback = ResultCallback { result ->
                val wrapped = result.fold({ ArgArrays.wrap(it) }, { wrapError(it) })
                // A success is wrapped by ArgArrays.wrap, and a failure becomes the error list
                // from wrapError; both are encoded with BillingCodec.
                reply.reply(BillingCodec.encodeMessage(wrapped))
            }
            try {
                // A null message gives an empty argument list, so any handler that reads args[0]
                // throws IndexOutOfBoundsException, and the catch answers with an error.
                body(BillingCodec.decodeMessage(message) as List<*>? ?: emptyList<Any?>(), callback)
            } catch (e: Throwable) {
                // Anything the body throws before replying reaches Dart as an error reply.
                callback(Result.failure(e))
            }
        }
        messenger.setMessageHandler(HOST_API + method, if (attach) handler else null)
    }

    /**
     * A FlutterError keeps its code, message and details. Any other exception is reported under
     * its class name, with its text, cause and stack trace; an IllegalStateException, for example,
     * gets the code "IllegalStateException".
     */
    private fun wrapError(e: Throwable): List<Any?> = if (e is FlutterError) ArgArrays.wrapArray(arrayOf(e.code, e.errorMessage, e.details))
        else ArgArrays.wrapArray(arrayOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)))

    /** Calls [method] on the Dart side; [callback] gets the outcome as a Result. */
    private fun sendToDart(messenger: BinaryMessenger, method: String, args: List<Any?>, callback: (Any?) -> Any?) {
        // The reply for this call is read from the bytes that come back on this same channel.
        val channel = CALLBACK_API + method
        messenger.send(channel, BillingCodec.encodeMessage(args)) { bytes ->
            val answer = BillingCodec.decodeMessage(bytes)
            callback(when {
                // A reply that does not decode to a list is reported as a channel error naming the
                // channel.
                answer !is List<*> -> Result.failure<Any?>(FlutterError("channel-error", "Unable to establish connection on channel: '$channel'.", ""))
                // A list with more than one entry is read as an error: code, message and details.
                // Any shorter list counts as success with null.
                answer.size > 1 -> Result.failure(FlutterError(answer[0] as String, answer[1] as String?, answer[2]))
                else -> Result.success(null)
            })
        }
    }

    companion object {
        /**
         * The method name is appended to these prefixes to make each channel name.
         */
        const val HOST_API = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi."
        const val CALLBACK_API = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi."
    }
}
