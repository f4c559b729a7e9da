/*
 * Keeps up to maxSize objects in an array used as a stack: release pushes at index size and
 * acquire pops the top, clearing its slot. When the array is full, the released instance is not
 * stored. When it is empty, acquire returns null.
 */
package app.pool

public class ObjectPool(maxSize: Int) {
  init {
    require(maxSize > 0) { "The max pool size must be > 0" }
  }

  @JvmField
  public var size: Int = 0

  @JvmField
  public val items: Array<Any?> = arrayOfNulls<Any>(maxSize)

  public constructor() : this(256)

  public fun acquire(): Any? {
    if (size > 0) {
      val last = size - 1
      val item = items[last]!!
      items[last] = null
      --size
      return item
    }
    return null
  }

  public fun release(instance: Any?) {
    if (size < items.size) {
      items[size++] = instance
    }
  }

  /** Releases the instance into the pool if there is room or discards it otherwise. */
  public fun releaseChecked(instance: Any): Boolean {
    var alreadyInPool = false
    for (i in 0 until size) {
      if (items[i] === instance) {
        alreadyInPool = true
        break
      }
    }
    // A scan of the occupied slots by identity makes a second release of the same instance throw
    // IllegalStateException before anything is stored.
    check(!alreadyInPool) { "Already in the pool!" }
    val canPutInPool = (size < items.size)
    if (canPutInPool) {
      items[size++] = instance
    }
    return canPutInPool
  }
}
