// Stand-in for the Flutter engine's SensitiveContent plugin: sets and reads the Flutter view's content sensitivity.
package sensitive

import android.view.View
import support.SensitiveContentHandler

class ViewSensitivity(private val view: View) : SensitiveContentHandler {
    override fun setContentSensitivity(sensitivity: Int) {
        view.contentSensitivity = sensitivity
    }

    override fun getContentSensitivity(): Int = view.contentSensitivity
}
