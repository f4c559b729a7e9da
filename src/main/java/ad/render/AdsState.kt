package ad.render

import android.content.Context
import state.ValueState

/** The ad layer's shared state: its ad loader, the application context and the current settings. */
class AdsState(val adLoader: Any?, val applicationContext: Context, val settings: ValueState)
