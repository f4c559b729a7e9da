// Stand-in for BidMachine's current dialog reference.
package app.dialogstate

import java.lang.ref.WeakReference

object DialogHolder {
    @JvmField var currentDialog: WeakReference<*>? = null
}
