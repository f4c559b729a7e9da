// Stand-in for Play Billing's BillingResult: a response code with its debug message.
package com.android.billingclient.api

class BillingResult private constructor(private val responseCode: Int, private val debugMessage: String) {
    fun getResponseCode(): Int = responseCode

    fun getDebugMessage(): String = debugMessage

    fun getOnPurchasesUpdatedSubResponseCode(): Int = 0

    class Builder {
        private var code = 0
        private var message = ""

        fun setResponseCode(code: Int): Builder = apply { this.code = code }

        fun setDebugMessage(message: String): Builder = apply { this.message = message }

        fun build(): BillingResult = BillingResult(code, message)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
