/*
 * Routes touch events to one of three handlers chosen by kind, casting handle to the type that
 * branch expects. Kind 0 feeds a WebViewHandle's gesture detector and grabs focus, kind 1 adds the
 * touched view to the handle's O and grabs focus, and any other kind arms or cancels the popup
 * controller's delayed action. Every branch returns false, so the view's own touch handling still
 * runs.
 */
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
                val webView = handle as WebViewHandle
                webView.gestureDetector.onTouchEvent(event)

                val action = event.action
                // Focus is requested on both press and release, only when not already held.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                    if (!v.hasFocus()) v.requestFocus()

                return false
            }

            1 -> {

                val vastView = handle as f_2
                val action = event.action

                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    vastView.O.add(v)
                    if (!v.hasFocus()) v.requestFocus()
                }

                return false
            }

            else -> {

                val touchType = event.action
                val x = event.x.toInt()
                val y = event.y.toInt()

                val controller = handle as PopupController

                // A press inside the visible popup schedules the pending action; a release cancels it
                if (touchType == MotionEvent.ACTION_DOWN &&
                    controller.popup != null &&
                    controller.popup!!.isShowing &&
                    x >= 0 &&
                    x < controller.popup!!.width &&
                    y >= 0 &&
                    y < controller.popup!!.height
                ) {
                    // Example: with popup width 300 and height 200, a press at x=299, y=0
                    // schedules the runnable 250 ms later, while x=300 falls outside and schedules
                    // nothing.
                    controller.handler.postDelayed(controller.pendingRunnable, 250L)
                }

                if (touchType == MotionEvent.ACTION_UP) {
                    // The removal happens on every release, so the action fires only when a press
                    // is held for at least 250 ms.
                    controller.handler.removeCallbacks(controller.pendingRunnable)
                }

                return false
            }
        }
    }
}
