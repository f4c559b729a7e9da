// Stand-in for androidx ViewPager: a view group that installs its insets listener when created.
package androidx.viewpager.widget

import android.content.Context
import android.view.ViewGroup
import app.dispatch3.DispatchHolder
import insets.ViewInsets

open class l(context: Context) : ViewGroup(context) {
    init {
        ViewInsets.setListener(this, DispatchHolder(this))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, right - left, bottom - top)
    }
}
