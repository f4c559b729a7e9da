// Stand-in for Play Billing's BillingClient. It answers unpaid: the account owns no purchase
// unless a test adds one to [ownedPurchases], and alternative billing is not offered.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor() {
    private var stateListener: BillingClientStateListener? = null

    fun startConnection(listener: BillingClientStateListener) {
        stateListener = listener
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    /** The service drops the connection, as the Play Store process does when it is killed. */
    fun disconnect() {
        stateListener?.onBillingServiceDisconnected()
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val owned = ownedPurchases.firstOrNull { it.getPurchaseToken() == params.purchaseToken }
        if (owned != null) ownedPurchases.remove(owned)
        listener.onConsumeResponse(result(if (owned != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ownedPurchases.toList())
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
        fun build(): BillingClient = BillingClient().also { current = it }
    }

    companion object {
        /** Purchases the account owns: none, unless a test adds one. */
        @JvmStatic
        val ownedPurchases: MutableList<Purchase> = ArrayList()

        /** The client built last. */
        @JvmStatic
        var current: BillingClient? = null
            private set

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }
}
