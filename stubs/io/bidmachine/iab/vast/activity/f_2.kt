// Stands in for the BidMachine VAST activity's view holder: the views touched by the user.
package io.bidmachine.iab.vast.activity

import android.view.View

open class f_2 {
    @JvmField
    val O: MutableList<View> = ArrayList()
}
