// Stand-in for Compose's pointer hit-path node, pointer id and pointer input target, under renamed names.
package pointer

import input.PointerEventBatch
import layout.Coordinates
import tree.CompositeNode

data class PointerKey(val id: Long)

interface PointerTarget {
    fun onPointerEvent(batch: PointerEventBatch, pass: String)
}

class PathNode(val target: PointerTarget) : CompositeNode(0) {
    var isIn = true
    val pointerIds = mutableListOf<PointerKey>()
    private var hasChanges = false

    override fun buildCache(changes: Map<*, *>, coordinates: Coordinates, batch: PointerEventBatch, isInBounds: Boolean): Boolean {
        val childChanged = super.buildCache(changes, coordinates, batch, isInBounds)
        hasChanges = pointerIds.any { changes.containsKey(it.id) }
        return hasChanges || childChanged
    }

    /** Sends the event to the target and then to the children; false when none of its pointers changed. */
    fun dispatchMainPass(changes: Map<*, *>, coordinates: Coordinates, batch: PointerEventBatch, isInBounds: Boolean): Boolean {
        if (!hasChanges) return false
        target.onPointerEvent(batch, "Main")
        for (i in 0 until children.size) (children.content[i] as PathNode).dispatchMainPass(changes, coordinates, batch, isInBounds)
        return true
    }

    fun dispatchFinalPass(batch: PointerEventBatch): Boolean {
        if (!hasChanges) return false
        target.onPointerEvent(batch, "Final")
        for (i in 0 until children.size) (children.content[i] as PathNode).dispatchFinalPass(batch)
        return true
    }

    override fun cleanUpHits(batch: PointerEventBatch) {
        super.cleanUpHits(batch)
        hasChanges = false
    }
}
