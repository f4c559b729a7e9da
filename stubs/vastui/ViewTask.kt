// Stand-in for BidMachine's view task by kind (1: hide the view).
package vastui

import android.view.View

class ViewTask(@JvmField val view: View, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) view.visibility = View.GONE
    }
}
