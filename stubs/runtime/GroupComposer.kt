// Stand-in for the Compose runtime's ComposerImpl as a movable-content invocation drives it: started groups, the
// pending changes, the node index and the slot reader (groups laid out as key, size, node count triples).
package runtime

open class GroupComposer(groups: IntArray) {
    @JvmField val changes = ArrayList<Any?>()
    @JvmField val reader = SlotReader(groups)
    @JvmField var nodeIndex = 0
    @JvmField val groupKeys = ArrayList<Int>()

    fun startGroup(key: Int, objectKey: Any?) {
        groupKeys += key
    }

    fun endGroup(reusable: Boolean) {
        groupKeys.removeAt(groupKeys.size - 1)
    }

    fun enterGroup(key: Int, objectKey: Any?, aux: Any?) = startGroup(key, objectKey)

    fun exitGroup(key: Int, objectKey: Any?, aux: Any?) = endGroup(false)

    fun recordGroup(size: Int, data: Any?) {
        changes += size
    }

    fun skipReaderGroup() {
        nodeIndex += reader.skipGroup()
    }
}

class SlotReader(@JvmField val groups: IntArray) {
    @JvmField var currentGroup = 0
    @JvmField var currentEnd = groups.size / 3

    fun groupKey() = groups[currentGroup * 3]

    fun objectKeyAt(index: Int, groups: IntArray): Any? = null

    fun groupAux(): Any? = null

    fun skipToGroupEnd() {
        currentGroup = currentEnd
    }

    fun skipGroup(): Int = groups[currentGroup * 3 + 2].also { currentGroup += GroupKeys.groupSize(currentGroup, groups) }
}

object GroupKeys {
    @JvmField val invocation = Any()

    @JvmStatic fun groupSize(index: Int, groups: IntArray) = groups[index * 3 + 1]
}
