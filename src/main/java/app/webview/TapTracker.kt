/*
 * Records whether and when a single tap last completed, for code that reads lastTapTime and
 * tapped.
 */
package app.webview

import android.view.GestureDetector
import android.view.MotionEvent

class TapTracker : GestureDetector.SimpleOnGestureListener() {

    /**
     * Volatile so a read on another thread sees the newest timestamp.
     */
    @Volatile
    var lastTapTime: Long = 0L
    
    var tapped: Boolean = false

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tapped = true
        lastTapTime = System.currentTimeMillis()
        // The superclass returns false, so this listener never consumes the tap.
        return super.onSingleTapUp(e)
    }
}
