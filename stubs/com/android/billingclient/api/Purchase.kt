// Stand-in for Play Billing's Purchase: reads the fields of the store's purchase JSON.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(private val originalJson: String, private val signature: String) {
    private val json = JSONObject(originalJson)

    fun getOrderId(): String? = json.optString("orderId").ifEmpty { null }

    fun getPackageName(): String = json.optString("packageName")

    fun getPurchaseTime(): Long = json.optLong("purchaseTime")

    fun getPurchaseToken(): String = json.optString("purchaseToken", json.optString("token"))

    fun getSignature(): String = signature

    fun getProducts(): List<String> = json.optJSONArray("productIds")?.let { ids -> List(ids.length()) { ids.getString(it) } }
        ?: listOfNotNull(json.optString("productId").ifEmpty { null })

    fun isAutoRenewing(): Boolean = json.optBoolean("autoRenewing")

    fun getOriginalJson(): String = originalJson

    fun getDeveloperPayload(): String = json.optString("developerPayload")

    fun isAcknowledged(): Boolean = json.optBoolean("acknowledged", true)

    fun getQuantity(): Int = json.optInt("quantity", 1)

    /** The store's state 4 is pending (2); any other is purchased (1). */
    fun getPurchaseState(): Int = if (json.optInt("purchaseState", 1) == 4) 2 else 1

    fun getAccountIdentifiers(): AccountIdentifiers? {
        val account = json.optString("obfuscatedAccountId").ifEmpty { null }
        val profile = json.optString("obfuscatedProfileId").ifEmpty { null }
        return if (account == null && profile == null) null else AccountIdentifiers(account, profile)
    }

    /**
     * Always null in this stub, whereas Play Billing builds one from the purchase JSON's pending
     * update object when the JSON holds it.
     */
    fun getPendingPurchaseUpdate(): PendingPurchaseUpdate? = null

    class PendingPurchaseUpdate(private val products: List<String>, private val purchaseToken: String) {
        fun getProducts(): List<String> = products

        fun getPurchaseToken(): String = purchaseToken
    }
}

class AccountIdentifiers(private val obfuscatedAccountId: String?, private val obfuscatedProfileId: String?) {
    fun getObfuscatedAccountId(): String? = obfuscatedAccountId

    fun getObfuscatedProfileId(): String? = obfuscatedProfileId
}
