// Stand-in for BidMachine's link openers: each starts a view of the URI, then tells the callback it is done.
package app.linkopen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import input.InputEvent
import input.InputHandler

open class ExternalLinkOpener {
    fun open(context: Context, uri: Uri, callback: InputHandler<InputEvent>) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ignored: ActivityNotFoundException) {
        }
        callback.handle(InputEvent())
    }
}

class InAppLinkOpener : ExternalLinkOpener()
