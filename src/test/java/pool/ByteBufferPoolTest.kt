/*
 * Checks that ByteBufferPool lends 4098-byte heap buffers and resets a recycled buffer's position,
 * limit and byte order before lending it again. It also checks that the pool refuses to take back
 * buffers it could not have lent.
 */
package pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPoolTest {
    @Test
    fun aRecycledBufferComesBackClearedAndBigEndian() {
        val pool = ByteBufferPool()
        val buffer = pool.borrow()
        assertEquals(4098, buffer.capacity())
        buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(7).limit(10)
        pool.recycle(buffer)

        val again = pool.borrow()
        assertSame(buffer, again)
        assertEquals(0, again.position())
        assertEquals(4098, again.limit())
        assertEquals(ByteOrder.BIG_ENDIAN, again.order())
        // The single pooled buffer was just borrowed, so this borrow gets a different instance.
        assertNotSame(again, pool.borrow())
    }

    @Test
    fun onlyHeapBuffersOfThePoolSizeMayBeRecycled() {
        val pool = ByteBufferPool()
        // One heap buffer of the wrong size and one direct buffer of the right size; recycle must
        // throw IllegalStateException for both, and returning normally reaches the AssertionError.
        for (foreign in listOf(ByteBuffer.allocate(10), ByteBuffer.allocateDirect(4098))) {
            try {
                pool.recycle(foreign)
                throw AssertionError("recycled $foreign")
            } catch (expected: IllegalStateException) {
            }
        }
    }
}
