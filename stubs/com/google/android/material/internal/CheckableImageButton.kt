// Stand-in for Material Components' CheckableImageButton: an image button that can be made non-pressable.
package com.google.android.material.internal

import android.content.Context
import android.widget.ImageButton

open class CheckableImageButton(context: Context) : ImageButton(context) {
    private var pressable = true

    fun setPressable(pressable: Boolean) {
        this.pressable = pressable
    }

    override fun setPressed(pressed: Boolean) {
        if (pressable) super.setPressed(pressed)
    }
}
