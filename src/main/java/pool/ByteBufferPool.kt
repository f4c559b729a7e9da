/*
 * Keeps a pool of heap ByteBuffers of bufferSize bytes, passing 2048 to ObjectPool, and on reuse
 * clears each buffer and restores big-endian order.
 */
package pool

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool : ObjectPool<ByteBuffer>(2048) {
    val bufferSize: Int = 4098

    override fun reset(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun create(): ByteBuffer {
        return ByteBuffer.allocate(bufferSize)
    }

    /**
     * Only heap buffers with exactly bufferSize capacity pass this check.
     */
    override fun validate(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }
}
