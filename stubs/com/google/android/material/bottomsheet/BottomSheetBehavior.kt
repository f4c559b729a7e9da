// Stand-in for Material's BottomSheetBehavior: the drag helper (M), the state (L), and setting the state (B, C).
package com.google.android.material.bottomsheet

open class BottomSheetBehavior<V : android.view.View>(@JvmField var M: DragHelper? = null) {
    @JvmField var L = 4

    var state: Int
        get() = L
        set(value) { L = value }

    fun B(state: Int) {
        this.state = state
    }

    fun C(state: Int) { L = state }

    fun interface DragHelper { fun isSettling(): Boolean }
}
