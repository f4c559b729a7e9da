// Stand-in for two obfuscated Kotlin/Compose helpers under one name: the math helper roundToInt (F) and
// Compose's Modifier.then (k), which chains a modifier after another.
package Te

import kotlin.math.roundToInt

object a_2 {
    @JvmStatic
    fun F(value: Double): Int = value.roundToInt()

    fun k(outer: W.j_2, inner: W.j_2): W.j_2 = Combined(outer, inner)

    data class Combined(val outer: W.j_2, val inner: W.j_2) : W.j_2
}
