// Stand-in for Material's MaterialCheckBox (obfuscated name).
package com.google.android.material.checkbox

import android.content.Context
import android.widget.CheckBox

open class b_2(context: Context) : CheckBox(context)
