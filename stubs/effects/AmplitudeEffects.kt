// Stand-in for the vibration plugin's compat helper: a one-shot effect at a given amplitude.
package effects

import android.os.VibrationEffect

object AmplitudeEffects {
    @JvmStatic
    fun create(amplitude: Int, durationMillis: Long): VibrationEffect =
        VibrationEffect.createOneShot(durationMillis, amplitude)
}
