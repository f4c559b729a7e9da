// Stands in for the Kotlin math helper roundToInt.
package Te

import kotlin.math.roundToInt

object a_2 {
    @JvmStatic
    fun F(value: Double): Int = value.roundToInt()
}
