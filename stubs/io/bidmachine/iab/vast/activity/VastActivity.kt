// Stand-in for BidMachine's VAST activity: f is its presenter (ad view, callback holder).
package io.bidmachine.iab.vast.activity

import android.app.Activity
import android.view.View

open class VastActivity : Activity() {
    @JvmField var f: Presenter? = null

    class Presenter(@JvmField val adView: View?, @JvmField val callbackHolder: Any?)
}
