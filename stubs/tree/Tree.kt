// Stand-in for Compose's pointer hit-path parent node and a layout state snapshot, under renamed names.
package tree

import collection.GrowableArray
import input.PointerEventBatch
import layout.Coordinates

class LayoutSnapshot

open class CompositeNode(val owner: Any?, val kind: Int) {
    constructor(kind: Int) : this(null, kind)

    val children = GrowableArray()

    /** Lets each child take the changes of its pointers; true when any child has one. */
    open fun buildCache(changes: Map<*, *>, coordinates: Coordinates, batch: PointerEventBatch, isInBounds: Boolean): Boolean {
        var changed = false
        for (i in 0 until children.size) {
            changed = (children.content[i] as CompositeNode).buildCache(changes, coordinates, batch, isInBounds) || changed
        }
        return changed
    }

    open fun cleanUpHits(batch: PointerEventBatch) {
        for (i in 0 until children.size) (children.content[i] as CompositeNode).cleanUpHits(batch)
    }
}
