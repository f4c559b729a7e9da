/*
 * Holds the billing models the in_app_purchase Dart side exchanges with this plugin, and the codec
 * that puts them on the wire. An enum is written as one type byte, 129 plus its class's position
 * in enums, then its ordinal. A model is written as one type byte from 132 to 136, then the list
 * of its fields. readValueOfType reverses both steps and leaves every other type to the standard
 * codec, so the class order, the constant order and the field order must agree on both sides. For
 * example, PurchaseState.PENDING goes out as type 130 with value 2.
 */
package app.bridge2

import messaging.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** The in_app_purchase Dart side's billing response codes. */
enum class AsyncListCallback {
    /**
     * The ordinal is what goes on the wire, so reordering these constants changes the code Dart
     * reads; here OK is sent as 2.
     */
    FEATURE_NOT_SUPPORTED, SERVICE_DISCONNECTED, OK, USER_CANCELED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE, DEVELOPER_ERROR, ERROR, ITEM_ALREADY_OWNED, ITEM_NOT_OWNED, NETWORK_ERROR
}

enum class PurchaseState { UNSPECIFIED, PURCHASED, PENDING }

enum class ProductType { INAPP, SUBS }

data class BillingResultModel(val responseCode: AsyncListCallback, val debugMessage: String, val subResponseCode: Long)

data class AccountIds(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)

data class PendingUpdate(val products: List<String>, val purchaseToken: String)

data class PlatformProduct(val productId: String, val productType: ProductType)

data class PurchaseRecord(
    val orderId: String?, val packageName: String, val purchaseTime: Long, val purchaseToken: String, val signature: String,
    val products: List<String>, val isAutoRenewing: Boolean, val originalJson: String, val developerPayload: String,
    val isAcknowledged: Boolean, val quantity: Long, val purchaseState: PurchaseState, val accountIdentifiers: AccountIds?,
    val pendingPurchaseUpdate: PendingUpdate?,
)

/** The standard codec with the billing models: an enum as its ordinal, a model as the list of its fields. */
object BillingCodec : StandardMessageCodec() {
    private val enums = listOf(AsyncListCallback::class.java, PurchaseState::class.java, ProductType::class.java)

    override fun writeValue(out: ByteArrayOutputStream, value: Any?) {
        val fields: List<Any?> = when (value) {
            is Enum<*> -> {
                // The position in enums gives the type byte: AsyncListCallback 129, PurchaseState
                // 130, ProductType 131. After it comes the ordinal, written as a plain integer.
                out.write(129 + enums.indexOf(value.javaClass))
                return super.writeValue(out, value.ordinal)
            }
            is BillingResultModel -> listOf(value.responseCode, value.debugMessage, value.subResponseCode)
            is AccountIds -> listOf(value.obfuscatedAccountId, value.obfuscatedProfileId)
            is PendingUpdate -> listOf(value.products, value.purchaseToken)
            is PlatformProduct -> listOf(value.productId, value.productType)
            is PurchaseRecord -> with(value) {
                listOf(orderId, packageName, purchaseTime, purchaseToken, signature, products, isAutoRenewing, originalJson,
                    developerPayload, isAcknowledged, quantity, purchaseState, accountIdentifiers, pendingPurchaseUpdate)
            }
            else -> return super.writeValue(out, value)
        }
        // The type byte comes before the field list, so that reading can tell which model to
        // rebuild; a PurchaseRecord, for example, gets 136.
        out.write(MODEL_TYPES.getValue(value.javaClass))
        super.writeValue(out, fields)
    }

    override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? {
        // The decoded integer indexes the class's constants: type 131 with value 1 gives
        // ProductType.SUBS.
        if (type in 129..131) return enums[type - 129].enumConstants[readValue(buffer) as Int]
        if (type !in 132..136) return super.readValueOfType(type, buffer)
        // The fields arrive in the order writeValue listed them, so the indices below must follow
        // those listOf calls.
        val f = readValue(buffer) as List<*>
        return when (type) {
            132 -> BillingResultModel(f[0] as AsyncListCallback, f[1] as String, f[2] as Long)
            133 -> AccountIds(f[0] as String?, f[1] as String?)
            134 -> PendingUpdate(f[0] as List<String>, f[1] as String)
            135 -> PlatformProduct(f[0] as String, f[1] as ProductType)
            else -> PurchaseRecord(f[0] as String?, f[1] as String, f[2] as Long, f[3] as String, f[4] as String, f[5] as List<String>,
                f[6] as Boolean, f[7] as String, f[8] as String, f[9] as Boolean, f[10] as Long, f[11] as PurchaseState,
                f[12] as AccountIds?, f[13] as PendingUpdate?)
        }
    }

    /**
     * Used by writeValue; the numbers must match the cases in readValueOfType.
     */
    private val MODEL_TYPES = mapOf(BillingResultModel::class.java to 132, AccountIds::class.java to 133,
        PendingUpdate::class.java to 134, PlatformProduct::class.java to 135, PurchaseRecord::class.java to 136)
}
