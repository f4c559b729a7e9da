// Stand-in for the HTTP library's pooled byte buffers: a stream's buffer, and the shared pool it returns to.
package app.buffers

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

class PooledBuffer(@JvmField val stream: InputStream, @JvmField val charset: Charset) {
    @JvmField val byteBuffer: ByteBuffer = ByteBuffer.allocate(8192)
}

class ByteArrayPool {
    @JvmField var totalSize = 0
    @JvmField val arrays = ArrayDeque<ByteArray>()
}

object BufferPool {
    @JvmField val pool = ByteArrayPool()
}

object PoolLimits {
    const val maxSize = 65536
}
