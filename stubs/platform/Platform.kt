// Stand-in for the media player library's Util.SDK_INT and Assertions, under renamed names.
package platform

import android.app.Activity
import android.os.Build
import android.view.View
import app.dispatch3.DispatchHolder

object DeviceInfo {
    @JvmStatic
    val SDK_INT: Int get() = Build.VERSION.SDK_INT
}

object Checks {
    @JvmStatic
    fun checkState(state: Boolean) {
        if (!state) throw IllegalStateException()
    }
}

// Stand-in for the Flutter engine's platform channel types and its platform plugin, which applies
// SystemChrome requests to the activity's window.

enum class SystemUiOverlay(val encodedName: String) {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom")
}

/** Brightness values are 0 (not given), 1 (light) and 2 (dark). */
class SystemChromeStyle(
    val statusBarColor: Int?,
    val statusBarIconBrightness: Int,
    val systemStatusBarContrastEnforced: Boolean?,
    val systemNavigationBarColor: Int?,
    val systemNavigationBarIconBrightness: Int,
    val systemNavigationBarDividerColor: Int?,
    val systemNavigationBarContrastEnforced: Boolean?
)

class ConfigGeneration(@JvmField val generation: Int)

interface PlatformMessageHandler {
    fun setPreferredOrientations(androidOrientation: Int)

    fun showSystemOverlays(overlays: List<SystemUiOverlay>)

    /** 1 lean back, 2 immersive, 3 immersive sticky, 4 edge to edge. */
    fun showSystemUiMode(mode: Int)

    fun setSystemUiOverlayStyle(style: SystemChromeStyle)
}

/** Becomes the platform channel's message handler and applies each request to [activity]'s window. */
@Suppress("DEPRECATION")
class PlatformPlugin(private val activity: Activity, channel: DispatchHolder) : PlatformMessageHandler {
    init {
        channel.secondary = this
    }

    override fun setPreferredOrientations(androidOrientation: Int) {
        activity.requestedOrientation = androidOrientation
    }

    override fun showSystemOverlays(overlays: List<SystemUiOverlay>) {
        // IMMERSIVE_STICKY stays set even when overlays are shown, whereas Flutter's plugin adds
        // it only when the list is empty.
        var flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        for (overlay in overlays) {
            flags = flags and when (overlay) {
                SystemUiOverlay.TOP_OVERLAYS -> View.SYSTEM_UI_FLAG_FULLSCREEN
                SystemUiOverlay.BOTTOM_OVERLAYS -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }.inv()
        }
        activity.window.decorView.systemUiVisibility = flags
    }

    override fun showSystemUiMode(mode: Int) {
        val layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val hidden = layout or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        // Mode 4 and any other value get the layout flags at every API level, whereas Flutter
        // applies edge to edge only from API 29 and otherwise leaves the flags alone.
        activity.window.decorView.systemUiVisibility = when (mode) {
            1 -> hidden
            2 -> hidden or View.SYSTEM_UI_FLAG_IMMERSIVE
            3 -> hidden or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            else -> layout
        }
    }

    /**
     * Each value is applied without an API-level check, whereas Flutter's plugin guards them, such
     * as contrast enforcement only from API 29 and the divider colour from 28.
     */
    override fun setSystemUiOverlayStyle(style: SystemChromeStyle) {
        val window = activity.window
        var flags = window.decorView.systemUiVisibility
        // Dark icons on a light bar use the LIGHT_* flags; light icons clear them.
        flags = brightness(flags, style.statusBarIconBrightness, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        flags = brightness(flags, style.systemNavigationBarIconBrightness, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        window.decorView.systemUiVisibility = flags
        style.statusBarColor?.let { window.statusBarColor = it }
        style.systemStatusBarContrastEnforced?.let { window.isStatusBarContrastEnforced = it }
        style.systemNavigationBarColor?.let { window.navigationBarColor = it }
        style.systemNavigationBarDividerColor?.let { window.navigationBarDividerColor = it }
        style.systemNavigationBarContrastEnforced?.let { window.isNavigationBarContrastEnforced = it }
    }

    private fun brightness(flags: Int, brightness: Int, flag: Int) = when (brightness) {
        1 -> flags and flag.inv()
        2 -> flags or flag
        else -> flags
    }
}
