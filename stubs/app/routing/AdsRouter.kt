// Stand-in for BidMachine's IAB utilities: opening a click URL (in a browser, or through the shared link openers)
// and posting to the UI thread.
package app.routing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.callbacks.DelegatingAdapter
import app.linkopen.ExternalLinkOpener
import app.linkopen.InAppLinkOpener
import inputs.ClickInput
import inputs.InputHandler

object AdsRouter {
    @JvmField val adapter = DelegatingAdapter(25)
    @JvmField val externalOpener = ExternalLinkOpener()
    @JvmField val inAppOpener = InAppLinkOpener()

    /** Opens [url] in a browser; the callback hears whether it opened, with the URL as payload. */
    @JvmStatic
    fun openUrl(context: Context, url: String, callback: InputHandler) {
        val opened = try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
        callback.onInput(ClickInput(opened, if (opened) url else null))
    }
}

object UiExecutor {
    @JvmStatic
    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
