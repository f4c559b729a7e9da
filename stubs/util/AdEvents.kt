// Stand-in for the ad rendering SDK's creative-bridge events and intent builder.
package util

import android.content.Context
import android.content.Intent

fun interface EventBridge {
    fun onEvent(name: String, flag: Boolean)
}

object Events {
    @JvmStatic
    fun dispatch(bridge: EventBridge?, name: String, flag: Boolean) {
        bridge?.onEvent(name, flag)
    }
}

object Intents {
    /** An intent for [type], a new task when [context] is not an activity. */
    @JvmStatic
    fun create(context: Context, type: Class<*>): Intent = Intent(context, type).apply {
        if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
