// Stand-in for androidx.transition's ViewUtilsApi29 (obfuscated name): the view's transition alpha.
package v3

import android.view.View

object F_2 {
    fun a(view: View): Float = view.transitionAlpha

    fun b(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}
