// Stand-in for the Vungle SDK's media view volume listener (b_2) and its owner (n_2).
package com.vungle.ads.internal.ui.view

interface b_2 {
    fun a(t: Float, volume: Float)
}

class n_2 {
    var volume: Float = 1f

    companion object {
        @JvmStatic
        fun a(view: n_2, t: Float, volume: Float) {
            view.volume = volume
        }
    }
}
