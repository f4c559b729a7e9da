// Stand-in for share_plus's Share (obfuscated P8.U_2): opens the system share sheet for the Dart call's arguments.
package P8

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dev.fluttercommunity.plus.share.SharePlusPendingIntent

class U_2(private val context: Context, private val manager: ha.b_2) {
    var activity: Activity? = null

    /** Shares "text" with the optional "subject" and "title"; the chosen app reaches [manager]. */
    fun o(arguments: Map<String, String?>) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, arguments["text"])
        arguments["subject"]?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        val callback = PendingIntent.getBroadcast(context, 0, Intent(context, SharePlusPendingIntent::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val chooser = Intent.createChooser(send, arguments["title"], callback.intentSender)
        val current = activity
        if (current != null) {
            current.startActivityForResult(chooser, ha.b_2.ACTIVITY_CODE)
        } else {
            // Without an activity the result can't be known.
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            manager.unavailable()
        }
    }
}
