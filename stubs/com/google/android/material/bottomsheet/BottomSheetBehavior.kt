// Stand-in for Material's BottomSheetBehavior (B: set the state).
package com.google.android.material.bottomsheet

open class BottomSheetBehavior<V : android.view.View> {
    @JvmField var state = 4

    fun B(state: Int) {
        this.state = state
    }
}
