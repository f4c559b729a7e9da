// Stand-in for the Flutter engine's activity binding, which holds the attached activity; under the same renamed name
// the media player's lookup of the current period (the head of the queue).
package shared

import activity.ActivityBinding
import activity.ActivityResultListener
import activity.PermissionsResultListener
import android.app.Activity
import android.content.Intent

class StateHolder(val owner: Activity) : ActivityBinding {
    private val resultListeners = ArrayList<ActivityResultListener>()
    private val permissionListeners = ArrayList<PermissionsResultListener>()

    override fun addActivityResultListener(listener: ActivityResultListener) {
        resultListeners += listener
    }

    override fun removeActivityResultListener(listener: ActivityResultListener) {
        resultListeners -= listener
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        resultListeners.toList().any { it.onActivityResult(requestCode, resultCode, data) }

    override fun addRequestPermissionsResultListener(listener: PermissionsResultListener) {
        permissionListeners += listener
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        permissionListeners.toList().any { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }

    companion object {
        @JvmStatic fun findCurrent(player: players.PlayerCore, items: List<*>?, head: media.PeriodId?, owner: playback.PeriodInfo?): media.PeriodId? =
            head ?: items?.firstOrNull() as media.PeriodId?
    }
}
