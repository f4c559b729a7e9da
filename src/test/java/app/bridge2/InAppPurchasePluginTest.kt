/*
 * Tests the in-app purchase plugin through its pigeon channels. Host calls encode an argument list
 * with BillingCodec, send it on the host API prefix plus the method name, and decode the reply
 * list. That list holds one result on success, or code, message and details on error.
 * BillingClient keeps owned purchases in a static map that the After hook empties, so one test's
 * purchases do not reach the next. Its current instance lets tests fire disconnects and purchase
 * updates, which the plugin sends to Dart on the callback API channels. The last test calls
 * BillingMappers directly.
 */
package app.bridge2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import engine.PluginEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class InAppPurchasePluginTest {
    /**
     * Each test gets a fresh activity and engine, since the test of calls made before
     * startConnection needs an engine that has not connected yet.
     */
    private fun engine(): PluginEngine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!

    /** Calls [method] as the Dart side does and returns the decoded reply. */
    private fun call(engine: PluginEngine, method: String, vararg args: Any?): List<*> {
        var reply: Any? = "no reply"
        engine.executor.send(InAppPurchasePlugin.HOST_API + method, BillingCodec.encodeMessage(args.toList())) {
            reply = BillingCodec.decodeMessage(it)
        }
        // If no reply came back, the marker string fails this cast, so a handler that does not
        // answer at once fails the test.
        return reply as List<*>
    }

    /**
     * A successful reply is a one-element list holding the model, here with an empty debug message
     * and 0L.
     */
    private fun result(code: AsyncListCallback) = listOf(BillingResultModel(code, "", 0L))

    @After
    fun clearPurchases() = BillingClient.ownedPurchases.clear()

    @Test
    fun consumeRepliesTheMappedResult() {
        val engine = engine()
        // The 7L handle given here is what the plugin later passes back to Dart on disconnect, as
        // serviceDisconnectIsSentToDartAndAFailedCallIsLogged checks.
        assertEquals(result(AsyncListCallback.OK), call(engine, "startConnection", 7L))
        assertEquals(result(AsyncListCallback.ITEM_NOT_OWNED), call(engine, "consumeAsync", "token-1"))
        // Once the token is owned, the same consume call succeeds.
        BillingClient.ownedPurchases[Purchase("""{"purchaseToken":"token-1"}""", "sig")] = BillingClient.ProductType.INAPP
        assertEquals(result(AsyncListCallback.OK), call(engine, "consumeAsync", "token-1"))
    }

    @Test
    fun callsBeforeStartConnectionReplyUnavailable() {
        val reply = call(engine(), "consumeAsync", "token-1")
        assertEquals(listOf("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null), reply)
    }

    @Test
    fun queryPurchasesRepliesTheMappedPurchases() {
        val engine = engine()
        call(engine, "startConnection", 7L)
        BillingClient.ownedPurchases[Purchase("""{"orderId":"GPA.1","packageName":"pkg","productId":"coins","purchaseTime":1700000000000,
            "purchaseState":4,"purchaseToken":"tok","quantity":3,"acknowledged":false,"obfuscatedAccountId":"acc"}""", "sig")] = BillingClient.ProductType.SUBS
        // Only purchases of the asked type are listed.
        assertEquals(listOf(result(AsyncListCallback.OK) + listOf(emptyList<Any>())), call(engine, "queryPurchasesAsync", ProductType.INAPP))
        // The reply is a one-element list holding the result followed by the purchase list, so the
        // purchases sit at [0][1].
        val purchases = (call(engine, "queryPurchasesAsync", ProductType.SUBS)[0] as List<*>)[1] as List<*>
        val p = purchases.single() as PurchaseRecord
        assertEquals(listOf("GPA.1", "pkg", 1700000000000L, "tok", "sig", listOf("coins")), listOf(p.orderId, p.packageName, p.purchaseTime, p.purchaseToken, p.signature, p.products))
        // The purchaseState 4 from the JSON maps to PENDING and quantity 3 to 3L. With no
        // autoRenewing field that flag reads false, and acknowledged false stays false.
        assertEquals(listOf(false, false, 3L, PurchaseState.PENDING), listOf(p.isAutoRenewing, p.isAcknowledged, p.quantity, p.purchaseState))
        assertEquals(AccountIds("acc", null), p.accountIdentifiers)
        assertEquals(null, p.pendingPurchaseUpdate)
    }

    @Test
    fun productDetailsQueryRepliesOkWithNoProductOnSale() {
        val engine = engine()
        call(engine, "startConnection", 7L)
        // With no product on sale the query still succeeds, with an empty list.
        assertEquals(listOf(result(AsyncListCallback.OK) + listOf(emptyList<Any>())),
            call(engine, "queryProductDetailsAsync", listOf(PlatformProduct("coins", ProductType.INAPP))))
    }

    @Test
    fun alternativeBillingOnlyCallsReplyTheMappedResult() {
        val engine = engine()
        call(engine, "startConnection", 7L)
        // In this environment both alternative-billing-only calls map to BILLING_UNAVAILABLE.
        assertEquals(result(AsyncListCallback.BILLING_UNAVAILABLE), call(engine, "isAlternativeBillingOnlyAvailableAsync"))
        assertEquals(result(AsyncListCallback.BILLING_UNAVAILABLE), call(engine, "showAlternativeBillingOnlyInformationDialog"))
    }

    @Test
    fun informationDialogWithoutActivityRepliesActivityUnavailable() {
        // This engine is built with no activity and has its plugins registered by hand, so the
        // dialog call has no activity to show on.
        val engine = PluginEngine(RuntimeEnvironment.getApplication(), null)
        GeneratedPluginRegistrant.registerWith(engine)
        call(engine, "startConnection", 7L)
        assertEquals(listOf("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null), call(engine, "showAlternativeBillingOnlyInformationDialog"))
    }

    @Test
    fun serviceDisconnectIsSentToDartAndAFailedCallIsLogged() {
        val engine = engine()
        call(engine, "startConnection", 7L)
        val channel = InAppPurchasePlugin.CALLBACK_API + "onBillingServiceDisconnected"
        val received = ArrayList<Any?>()
        engine.executor.setMessageHandler(channel) { message, reply ->
            received.add(BillingCodec.decodeMessage(message))
            // A one-element list is a successful reply, so nothing is logged.
            reply.reply(BillingCodec.encodeMessage(listOf(null)))
        }
        BillingClient.current!!.disconnect()
        // The disconnect carries the handle given to startConnection.
        assertEquals(listOf(listOf(7L)), received)
        assertTrue(ShadowLog.getLogsForTag("IN_APP_PURCHASE").isEmpty())

        // With no Dart handler on the channel, the failure is logged.
        engine.executor.setMessageHandler(channel, null)
        BillingClient.current!!.disconnect()
        val log = ShadowLog.getLogsForTag("IN_APP_PURCHASE").single().msg
        assertEquals("onBillingServiceDisconnected handler error: pigeon.FlutterError: Unable to establish connection on channel: '$channel'.", log)
    }

    @Test
    fun purchaseUpdateIsSentToDartAndAFailedCallIsLogged() {
        val engine = engine()
        call(engine, "startConnection", 7L)
        val received = ArrayList<Any?>()
        engine.executor.setMessageHandler(InAppPurchasePlugin.CALLBACK_API + "onPurchasesUpdated") { message, reply ->
            received.add(BillingCodec.decodeMessage(message))
            // A three-element reply is an error, which the plugin writes to the log with its
            // message.
            reply.reply(BillingCodec.encodeMessage(listOf("error", "handler failed", null)))
        }
        BillingClient.current!!.addPurchase(Purchase("""{"purchaseToken":"tok","productId":"gems"}""", "sig"), BillingClient.ProductType.INAPP)
        // Dart gets one argument: a list of the billing result and the purchases.
        val update = (received.single() as List<*>)[0] as List<*>
        assertEquals(BillingResultModel(AsyncListCallback.OK, "", 0L), update[0])
        assertEquals(listOf("gems"), ((update[1] as List<*>).single() as PurchaseRecord).products)
        assertEquals("onPurchaseUpdated handler error: pigeon.FlutterError: handler failed", ShadowLog.getLogsForTag("IN_APP_PURCHASE").single().msg)
    }

    @Test
    fun billingResponseCodesMapToTheDartModel() {
        val codes = mapOf(0 to AsyncListCallback.OK, 6 to AsyncListCallback.ERROR, 99 to AsyncListCallback.ERROR,
            -2 to AsyncListCallback.FEATURE_NOT_SUPPORTED, -1 to AsyncListCallback.SERVICE_DISCONNECTED, 12 to AsyncListCallback.NETWORK_ERROR)
        for ((code, model) in codes) {
            val billingResult = com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(code).setDebugMessage("m").build()
            // Each code maps along with its debug message, and an unlisted code such as 99 falls
            // back to ERROR.
            assertEquals(BillingResultModel(model, "m", 0L), BillingMappers.mapBillingResult(billingResult))
        }
        // A null purchase list maps to an empty list.
        assertEquals(emptyList<PurchaseRecord>(), BillingMappers.mapPurchases(null))
    }
}
