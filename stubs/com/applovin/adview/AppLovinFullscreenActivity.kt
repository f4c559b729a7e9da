// Stand-in for the AppLovin SDK's fullscreen ad activity: plain, it records the calls it gets.
package com.applovin.adview

import android.app.Activity

class AppLovinFullscreenActivity : Activity() {
    val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun e(activity: AppLovinFullscreenActivity, millis: Long?) { activity.calls.add(millis) }
        @JvmStatic fun f(activity: AppLovinFullscreenActivity, presenter: com.applovin.impl.r2_2) { activity.calls.add(presenter) }
    }
}
