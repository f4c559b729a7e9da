// Stand-in for the Moloco SDK's MRAID ad activity: it opens the ad's store page for a result and tells its
// inline installer (m) when that result comes back.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import adapters.CallbackAdapter
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.moloco.sdk.internal.MolocoLogger

open class MraidActivity : Activity() {
    val m = InlineInstaller("MraidActivity")
    private val resultCallback = CallbackAdapter(this, 22)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultCallback.onActivityResult(ActivityResult(resultCode, data))
    }

    class InlineInstaller(private val tag: String) {
        fun a() {
            MolocoLogger.info(tag, "Store page closed")
        }
    }
}
