// Stand-in for the AppLovin SDK's consent-flow (CMP) service and its error. Plain: no CMP is integrated,
// so the flow completes at once with FORM_UNAVAILABLE.
package com.applovin.sdk

import android.app.Activity

class AppLovinCmpError(val code: Code, val message: String, val cmpCode: Int, val cmpMessage: String?) {
    enum class Code(val value: Int) { UNSPECIFIED(-1), INTEGRATION_ERROR(1), FORM_UNAVAILABLE(2), FORM_NOT_REQUIRED(3) }
}

class AppLovinCmpService {
    fun interface OnCompletedListener {
        fun onCompleted(error: AppLovinCmpError?)
    }

    fun showCmpForExistingUser(activity: Activity, listener: OnCompletedListener) {
        listener.onCompleted(AppLovinCmpError(AppLovinCmpError.Code.FORM_UNAVAILABLE, "No CMP SDK is integrated", -1, null))
    }
}
