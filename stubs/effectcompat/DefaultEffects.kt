// Stand-in for the vibration plugin's compat helper: a one-shot effect at the default amplitude.
package effectcompat

import android.os.VibrationEffect

object DefaultEffects {
    @JvmStatic
    fun create(durationMillis: Long): VibrationEffect =
        VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE)
}
