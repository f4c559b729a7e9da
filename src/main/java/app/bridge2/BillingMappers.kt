/*
 * Converts Play Billing library objects into the platform's own models, and builds query
 * parameters going the other way. mapBillingResult turns a numeric response code into an
 * AsyncListCallback value and keeps the debug message and sub-response code. mapPurchases copies
 * each Purchase field by field into a PurchaseRecord, along with its nested account and
 * pending-update data. toProductDetailsParams relies on productTypeOf to translate each
 * PlatformProduct's type. The object holds no state, so its functions can be called in any order.
 */
package app.bridge2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Conversions between Play Billing library types and the platform models.
 */
public object BillingMappers {

    /**
     * Maps a [BillingResult] to the platform model; unknown response codes map to ERROR.
     */
    public fun mapBillingResult(billingResult: BillingResult): BillingResultModel {
        // The code is matched as a raw Int against the BillingResponseCode values, so 7 yields
        // ITEM_ALREADY_OWNED, while 6 and any code without a branch, such as 99, both yield ERROR.
        val responseCode = billingResult.getResponseCode()
        val code: AsyncListCallback = when (responseCode) {
            6 -> {
                AsyncListCallback.ERROR
            }
            0 -> {
                AsyncListCallback.OK
            }
            1 -> {
                AsyncListCallback.USER_CANCELED
            }
            4 -> {
                AsyncListCallback.ITEM_UNAVAILABLE
            }
            3 -> {
                AsyncListCallback.BILLING_UNAVAILABLE
            }
            8 -> {
                AsyncListCallback.ITEM_NOT_OWNED
            }
            7 -> {
                AsyncListCallback.ITEM_ALREADY_OWNED
            }
            -2 -> {
                AsyncListCallback.FEATURE_NOT_SUPPORTED
            }
            5 -> {
                AsyncListCallback.DEVELOPER_ERROR
            }
            12 -> {
                AsyncListCallback.NETWORK_ERROR
            }
            -1 -> {
                AsyncListCallback.SERVICE_DISCONNECTED
            }
            2 -> {
                AsyncListCallback.SERVICE_UNAVAILABLE
            }
            else -> {
                AsyncListCallback.ERROR
            }
        }
        // The sub-response code is widened from Int to Long for the model, and the debug message
        // is passed through as the library returns it.
        return BillingResultModel(code, billingResult.getDebugMessage(), billingResult.getOnPurchasesUpdatedSubResponseCode().toLong())
    }

    /**
     * Maps purchases to platform records; a null list gives an empty list.
     */
    public fun mapPurchases(purchases: List<Purchase>?): List<PurchaseRecord> = purchases?.map { purchase ->
        val accountIds: AccountIds? = purchase.getAccountIdentifiers()?.let { identifiers ->
            AccountIds(identifiers.getObfuscatedAccountId(), identifiers.getObfuscatedProfileId())
        }
        // As with the account identifiers above, a missing pending update leaves the field null
        // instead of building an empty PendingUpdate.
        val pendingUpdate: PendingUpdate? = purchase.getPendingPurchaseUpdate()?.let { update ->
            PendingUpdate(update.getProducts(), update.getPurchaseToken())
        }
        val orderId: String? = purchase.getOrderId()
        val packageName: String = purchase.getPackageName()
        val purchaseTime: Long = purchase.getPurchaseTime()
        val purchaseToken: String = purchase.getPurchaseToken()
        val signature: String = purchase.getSignature()
        val products: List<String> = purchase.getProducts()
        val autoRenewing: Boolean = purchase.isAutoRenewing()
        val originalJson: String = purchase.getOriginalJson()
        val developerPayload: String = purchase.getDeveloperPayload()
        val acknowledged: Boolean = purchase.isAcknowledged()
        val quantity: Long = purchase.getQuantity().toLong()
        // State 1 maps to PURCHASED and 2 to PENDING, while 0 and any other value map to
        // UNSPECIFIED, so an unrecognised state is never reported as purchased.
        val purchaseState: PurchaseState = when (purchase.getPurchaseState()) {
            0 -> {
                PurchaseState.UNSPECIFIED
            }
            1 -> {
                PurchaseState.PURCHASED
            }
            2 -> {
                PurchaseState.PENDING
            }
            else -> {
                PurchaseState.UNSPECIFIED
            }
        }
        // Arguments are positional and several share the type String or Boolean, so reordering
        // them here or in PurchaseRecord would still compile but put values in the wrong fields.
        PurchaseRecord(
            orderId, packageName, purchaseTime, purchaseToken, signature, products, autoRenewing,
            originalJson, developerPayload, acknowledged, quantity, purchaseState, accountIds, pendingUpdate
        )
    } ?: emptyList()

    /**
     * Builds the product query parameters for the given platform products.
     */
    public fun toProductDetailsParams(products: List<PlatformProduct>): ArrayList<QueryProductDetailsParams.Product> {
        // Capacity is set to the input size. The output keeps input order with one entry per
        // product, duplicates included, and an empty input gives an empty list.
        val result: ArrayList<QueryProductDetailsParams.Product> = ArrayList<QueryProductDetailsParams.Product>(products.size)
        for (product in products) {
            result.add(
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(product.productId)
                    .setProductType(productTypeOf(product.productType))
                    .build()
            )
        }
        return result
    }

    /**
     * Maps the platform product type to the billing library's product type string.
     */
    public fun productTypeOf(productType: ProductType): String = when (productType) {
        // The when has no else branch, so adding a ProductType value fails to compile until it is
        // mapped here.
        ProductType.SUBS -> {
            BillingClient.ProductType.SUBS
        }
        ProductType.INAPP -> {
            BillingClient.ProductType.INAPP
        }
    }
}
