// Stand-in for a Vungle SDK presenter (obfuscated name): plain, it records the dialog buttons it is told of.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class w_2 {
    val buttons = ArrayList<Int>()

    companion object {
        @JvmStatic fun a(presenter: w_2, dialog: DialogInterface, which: Int) { presenter.buttons.add(which) }
    }
}
