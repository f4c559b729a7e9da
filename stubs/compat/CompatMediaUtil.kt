// Stand-in for the bundled media player copy's Util (renamed): the SDK level.
package compat

object CompatMediaUtil {
    @JvmField val SDK_INT = android.os.Build.VERSION.SDK_INT
}
