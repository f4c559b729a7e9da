// Stand-in for the media library's display helper: a display source hands the display to a listener.
package display

import android.view.Display

fun interface DisplayListener {
    fun onDisplay(display: Display?)
}

interface DisplaySource {
    fun requestDisplay(listener: DisplayListener)
}
