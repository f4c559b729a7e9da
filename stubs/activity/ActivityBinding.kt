// Stand-in for the Flutter plugin API: the activity a plugin is attached to.
package activity

import android.content.Intent

interface ActivityBinding {
    fun addActivityResultListener(listener: ActivityResultListener)

    fun removeActivityResultListener(listener: ActivityResultListener)

    fun addRequestPermissionsResultListener(listener: PermissionsResultListener)
}

/** Told of the attached activity's results; returns true when it handled one. */
fun interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}

/** Told of the attached activity's permission results; returns true when it handled one. */
fun interface PermissionsResultListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean
}
