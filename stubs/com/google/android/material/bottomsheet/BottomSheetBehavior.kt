// Stand-in for Material's BottomSheetBehavior: the drag helper (M), the state (L) and setState (C).
package com.google.android.material.bottomsheet

class BottomSheetBehavior<V>(@JvmField var M: DragHelper?) {
    @JvmField var L = 4

    fun C(state: Int) { L = state }

    fun interface DragHelper { fun isSettling(): Boolean }
}
