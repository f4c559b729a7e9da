// Stand-in for the view matcher interface.
package views

import android.view.View

interface ViewMatcher {
    fun matches(v: View): Boolean
}
