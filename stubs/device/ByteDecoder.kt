// Stand-in for an SDK device helper (obfuscated library name): holds the current activity; the telephony manager and network type.
package device

import android.app.Activity
import java.lang.ref.WeakReference

object ByteDecoder {
    @JvmStatic fun getTelephonyManager(context: android.content.Context): android.telephony.TelephonyManager? =
        context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager

    @JvmStatic fun getNetworkType(context: android.content.Context): Int? =
        (context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager)?.activeNetworkInfo?.type

    @JvmField var currentActivity: WeakReference<Activity>? = null
}
