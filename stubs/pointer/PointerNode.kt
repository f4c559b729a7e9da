// Stand-in for Compose's pointer hit-path Node (renamed): its modifier node, layout node and pointer ids.
package pointer

import input.PointerEventData
import layout.LayoutCoords

open class PointerNode(@JvmField val modifierNode: ModifierNode, @JvmField val layoutNode: LayoutNodeRef) {
    class ModifierNode(@JvmField var detached: Boolean = false) {
        fun isDetached() = detached
    }

    class LayoutNodeRef(@JvmField var isAttached: Boolean = true)

    val pointerIds = mutableSetOf<Any>()
    var canceled = false
    var cleaned = false

    /** True when any of the changed pointers is one of this node's. */
    open fun collectHits(data: LinkedHashMap<*, *>, parentCoordinates: LayoutCoords, hitTestResult: PointerEventData, isTouchEvent: Boolean): Boolean =
        pointerIds.any { data.containsKey(it) }

    fun dispatchCancel() {
        canceled = true
    }

    fun cleanUpHits() {
        cleaned = true
    }
}
