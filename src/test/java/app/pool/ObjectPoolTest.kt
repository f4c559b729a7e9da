/*
 * Checks ObjectPool, a fixed-capacity stack of released objects. acquire returns the most recently
 * released item, or null when the pool is empty. release silently drops items once the pool is
 * full. releaseChecked refuses an item the pool already holds and returns whether the item was
 * stored.
 */
package app.pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ObjectPoolTest {
    @Test
    fun acquireHandsBackTheLastReleasedAndAFullPoolDrops() {
        val pool = ObjectPool(2)
        assertNull(pool.acquire())
        pool.release("a")
        pool.release("b")
        // The capacity is two, so c is dropped and b stays on top, to be acquired first.
        pool.release("c")
        assertEquals("b", pool.acquire())
        assertEquals("a", pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun releaseCheckedRefusesDuplicatesAndReportsRoom() {
        val pool = ObjectPool(1)
        val item = Any()
        assertTrue(pool.releaseChecked(item))
        try {
            pool.releaseChecked(item)
            throw AssertionError("released twice")
        } catch (e: IllegalStateException) {
            assertEquals("Already in the pool!", e.message)
        }
        // A full pool returns false for a new item instead of throwing.
        assertFalse(pool.releaseChecked(Any()))
        try {
            // A capacity of zero is rejected when the pool is built.
            ObjectPool(0)
            throw AssertionError("empty pool")
        } catch (e: IllegalArgumentException) {
            assertEquals("The max pool size must be > 0", e.message)
        }
    }
}
