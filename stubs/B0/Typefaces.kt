// Stand-in for Compose text internals (obfuscated B0): platform typefaces (s_2), font weight (n_2, [b] its
// value, e the normal weight) and generic font family (o_2).
package B0

import android.graphics.Typeface

interface s_2 {
    fun f(weight: n_2, style: Int): Typeface
    fun h(name: o_2, weight: n_2, style: Int): Typeface
}

data class n_2(@JvmField val b: Int) {
    companion object {
        @JvmField val e = n_2(400)
    }
}

class o_2(val name: String)
