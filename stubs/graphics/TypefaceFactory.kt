// Stand-in for androidx.core's TypefaceCompat: builds a typeface from fetched font files (none here).
package graphics

import android.content.Context
import android.graphics.Typeface

object TypefaceFactory {
    @JvmField val impl = Impl()

    class Impl {
        fun y(context: Context, fonts: Array<out Any?>, style: Int): Typeface? = Typeface.DEFAULT
    }
}
