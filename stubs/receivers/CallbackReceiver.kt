// Stands in for the ad SDK's runtime receivers; kind 8 reports a finished download to the deep-link callback.
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import deeplink.DeeplinkCallback
import deeplink.DeeplinkResult
import deeplink.DeeplinkResults

class CallbackReceiver(val callback: DeeplinkCallback, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.DOWNLOAD_COMPLETE") {
            context.unregisterReceiver(this)
            DeeplinkResults.report(DeeplinkResult(true, null), callback)
        }
    }
}
