// Stand-in for the ad rendering SDK's frame layout.
package app.ui.widget

import android.content.Context
import android.widget.FrameLayout

class AdFrameLayout(context: Context) : FrameLayout(context)
