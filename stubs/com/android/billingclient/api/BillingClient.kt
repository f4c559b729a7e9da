// Stand-in for Play Billing's BillingClient. It answers unpaid: the account owns no purchase
// unless a test adds one to [ownedPurchases], no product is on sale, and alternative billing is not offered.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val purchasesListener: PurchasesUpdatedListener?) {
    private var stateListener: BillingClientStateListener? = null

    fun startConnection(listener: BillingClientStateListener) {
        stateListener = listener
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    /** The service drops the connection, as the Play Store process does when it is killed. */
    fun disconnect() {
        stateListener?.onBillingServiceDisconnected()
    }

    /** Play reports a purchase made outside the app (only a test's call makes one): the account owns it. */
    fun addPurchase(purchase: Purchase, productType: String) {
        ownedPurchases[purchase] = productType
        purchasesListener?.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val owned = ownedPurchases.keys.firstOrNull { it.getPurchaseToken() == params.purchaseToken }
        if (owned != null) ownedPurchases.remove(owned)
        listener.onConsumeResponse(result(if (owned != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ownedPurchases.filterValues { it == params.productType }.keys.toList())
    }

    /** No catalogue: no product has details. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), emptyList())
    }

    fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.BILLING_UNAVAILABLE))
    }

    fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult {
        val answer = result(BillingResponseCode.BILLING_UNAVAILABLE)
        listener.onAlternativeBillingOnlyInformationDialogResponse(answer)
        return answer
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun build(): BillingClient = BillingClient(listener).also { current = it }
    }

    companion object {
        /** Purchases the account owns, with their product type: none, unless a test adds one. */
        @JvmStatic
        val ownedPurchases: MutableMap<Purchase, String> = LinkedHashMap()

        /** The client built last. */
        @JvmStatic
        var current: BillingClient? = null
            private set

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }
}
