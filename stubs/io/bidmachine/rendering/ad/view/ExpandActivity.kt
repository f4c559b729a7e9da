// Stand-in for BidMachine's ExpandActivity, the activity an expanded ad is shown in.
package io.bidmachine.rendering.ad.view

import android.app.Activity

class ExpandActivity : Activity()
