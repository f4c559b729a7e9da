// Stand-in for Material Components' TextInputLayout: the layout whose drawable state tints its icons.
package com.google.android.material.textfield

import android.content.Context
import android.widget.LinearLayout

open class TextInputLayout(context: Context) : LinearLayout(context)
