// Stand-in for Firebase Crashlytics' analytics event receiver.
package events

import android.os.Bundle

interface EventReceiver {
    fun onEvent(name: String, params: Bundle)
}
