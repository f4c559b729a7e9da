// Stand-in for the Flutter engine's activity binding, which holds the attached activity.
package shared

import activity.ActivityBinding
import activity.ActivityResultListener
import android.app.Activity
import android.content.Intent

class StateHolder(val owner: Activity) : ActivityBinding {
    private val resultListeners = ArrayList<ActivityResultListener>()

    override fun addActivityResultListener(listener: ActivityResultListener) {
        resultListeners += listener
    }

    override fun removeActivityResultListener(listener: ActivityResultListener) {
        resultListeners -= listener
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        resultListeners.toList().any { it.onActivityResult(requestCode, resultCode, data) }
}
