// Stand-in for the Flutter engine's ProcessText plugin: lists the activities that process text, and runs one on
// a text, answering with the text it returns.
package processtext

import android.app.Activity
import android.content.Intent
import messaging.MethodChannelReply

class ProcessTextPlugin(private val activity: Activity) : ProcessTextHandler {
    private val pending = HashMap<Int, MethodChannelReply>()

    private fun activities() = activity.packageManager
        .queryIntentActivities(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)

    override fun queryTextActions(): Map<String, String> =
        activities().associate { it.activityInfo.name to it.loadLabel(activity.packageManager).toString() }

    override fun processTextAction(id: String, text: String, readOnly: Boolean, result: MethodChannelReply) {
        val info = activities().firstOrNull { it.activityInfo.name == id }
            ?: return result.error("error", "Text processing activity not found", null)
        val requestCode = result.hashCode()
        pending[requestCode] = result
        activity.startActivityForResult(
            Intent(Intent.ACTION_PROCESS_TEXT).setClassName(info.activityInfo.packageName, id).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text).putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly),
            requestCode,
        )
    }

    /** The processed text, or null when the activity gave none. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = pending.remove(requestCode) ?: return false
        result.success(if (resultCode == Activity.RESULT_OK) data?.getStringExtra(Intent.EXTRA_PROCESS_TEXT) else null)
        return true
    }
}
