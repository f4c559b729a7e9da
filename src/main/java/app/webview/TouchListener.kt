package app.webview

import android.view.MotionEvent
import android.view.View
import io.bidmachine.iab.vast.activity.f_2
import popup.PopupController

class TouchListener(
    val handle: Any?,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {

            0 -> {
                val h = handle as WebViewHandle
                // The gesture detector sees every event, moves included, before the focus check.
                h.gestureDetector.onTouchEvent(event)

                val action = event.action
                // Focus is requested on both press (0) and release (1), only when not already
                // held.
                if (action == 0 || action == 1)
                    if (!v.hasFocus()) v.requestFocus()

                // Returning false leaves the event unconsumed, so the view still handles it.
                return false
            }

            1 -> {

                val h = handle as f_2
                val action = event.action

                if (action == 0 || action == 1) {
                    h.O.add(v)
                    if (!v.hasFocus()) v.requestFocus()
                }

                return false
            }

            else -> {

                val touchType = event.action
                val x = event.x.toInt()
                val y = event.y.toInt()

                // x and y are view-relative, so bounds run from zero to the popup size.
                val h = handle as PopupController

                // A press inside the visible popup schedules the pending action; a release cancels it
                if (touchType == 0 &&
                    h.popup != null &&
                    h.popup!!.isShowing &&
                    x >= 0 &&
                    x < h.popup!!.width &&
                    y >= 0 &&
                    y < h.popup!!.height
                ) {
                    // Runs after 250 ms unless a release removes it first.
                    h.handler.postDelayed(h.pendingRunnable, 250L)
                }

                if (touchType == 1) {
                    h.handler.removeCallbacks(h.pendingRunnable)
                }

                return false
            }
        }
    }
}
