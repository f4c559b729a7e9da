// Stand-in for the Play Install Referrer client: a plain store connection that answers with the details a test
// sets (none by default) and reports setup finished.
package com.android.installreferrer.api

import android.content.Context

class ReferrerDetails(
    val installReferrer: String? = null,
    val installVersion: String? = null,
    val referrerClickTimestampSeconds: Long = 0L,
    val installBeginTimestampSeconds: Long = 0L,
    val referrerClickTimestampServerSeconds: Long = 0L,
    val installBeginTimestampServerSeconds: Long = 0L,
    val googlePlayInstantParam: Boolean = false,
)

fun interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
}

class InstallReferrerClient(val context: Context) {
    var connected = false

    val installReferrer: ReferrerDetails
        get() = storeDetails

    fun startConnection(listener: InstallReferrerStateListener) {
        connected = true
        listener.onInstallReferrerSetupFinished(0)
    }

    fun endConnection() {
        connected = false
    }

    companion object {
        @JvmField var storeDetails = ReferrerDetails()
    }
}
