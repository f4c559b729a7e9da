// Stand-in for Play Billing's listener interfaces.
package com.android.billingclient.api

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?)
}

fun interface AlternativeBillingOnlyAvailabilityListener {
    fun onAlternativeBillingOnlyAvailabilityResponse(billingResult: BillingResult)
}

fun interface AlternativeBillingOnlyInformationDialogListener {
    fun onAlternativeBillingOnlyInformationDialogResponse(billingResult: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<Any>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
