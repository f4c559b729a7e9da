// Stand-in for BidMachine's logger and its dialog-context finder.
package app.support

import android.content.Context
import android.view.View

object Logger {
    @JvmStatic
    fun debug(message: String) {
        android.util.Log.d("BidMachine", message)
    }
}

object DialogContext {
    /** An activity context, if the view's host or own context is one. */
    @JvmStatic
    fun findDialogContext(context: Context, view: View): Context = context
}
