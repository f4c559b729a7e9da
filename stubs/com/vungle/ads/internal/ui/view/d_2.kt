// Stands in for the Vungle SDK's ad container view; counts the layout (a) and scroll (b) checks it is given.
package com.vungle.ads.internal.ui.view

import android.content.Context
import android.widget.FrameLayout

open class d_2(context: Context) : FrameLayout(context) {
    var layoutChecks: Int = 0
    var scrollChecks: Int = 0

    companion object {
        @JvmStatic
        fun a(view: d_2) {
            view.layoutChecks++
        }

        @JvmStatic
        fun b(view: d_2) {
            view.scrollChecks++
        }
    }
}
