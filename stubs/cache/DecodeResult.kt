// Stands in for the image loader's decode result: the drawable and whether it was sampled down.
package cache

import android.graphics.drawable.Drawable

class DecodeResult(val drawable: Drawable, val isSampled: Boolean)
