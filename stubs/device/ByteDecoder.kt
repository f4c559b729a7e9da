// Stand-in for an SDK device helper (obfuscated library name): holds the current activity.
package device

import android.app.Activity
import java.lang.ref.WeakReference

object ByteDecoder {
    @JvmField var currentActivity: WeakReference<Activity>? = null
}
