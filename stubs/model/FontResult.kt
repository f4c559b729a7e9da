// Stand-in for emoji2's metadata repo: the typeface and the emoji metadata read from the font file.
package model

import android.graphics.Typeface

class FontResult(val typeface: Typeface, val metadata: Any?)
