// Stand-in for the BidMachine SDK's system-info helpers (renamed package): display metrics, languages, battery,
// device name and brightness as the device reports them.
package sysinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.provider.Settings
import android.util.DisplayMetrics

object SystemInfo {
    @JvmStatic fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic fun installedLanguages(context: Context): List<String> =
        context.resources.configuration.locales.let { locales -> (0 until locales.size()).map { locales[it].toLanguageTag() } }

    @JvmStatic fun batteryLevel(context: Context): Int? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)?.takeIf { it >= 0 }

    @JvmStatic fun deviceName(context: Context): String? = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)

    @JvmStatic fun screenBrightness(context: Context): Int? =
        runCatching { Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) }.getOrNull()
}
