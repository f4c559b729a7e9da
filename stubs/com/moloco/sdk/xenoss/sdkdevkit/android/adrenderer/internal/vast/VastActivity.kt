// Stand-in for the Moloco SDK's VAST ad activity: it opens the ad's store page for a result and tells its
// inline installer (j) when that result comes back.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import adapters.CallbackAdapter
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity

open class VastActivity : Activity() {
    val j = MraidActivity.InlineInstaller("VastActivity")
    private val resultCallback = CallbackAdapter(this, 23)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultCallback.onActivityResult(ActivityResult(resultCode, data))
    }
}
