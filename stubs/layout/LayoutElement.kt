// Stand-in for the UI library's layout node: its lifecycle state, pending focus pairs and children.
package layout

import vector.ObjectVector

open class LayoutElement {
    @JvmField var state = 0
    @JvmField var isDeactivated = false
    @JvmField var isRemoved = false
    @JvmField var isAttached = false
    @JvmField var needsReset = false
    @JvmField var pendingFocusPairs: ObjectVector<Any?>? = null
    @JvmField val childNodes = ObjectVector<LayoutElement>()

    fun children(): ObjectVector<LayoutElement> = childNodes
}
