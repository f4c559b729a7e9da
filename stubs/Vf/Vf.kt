// Stand-in for the I/O library's resource file system and zip reading (obfuscated package): the system file
// system and its file handles, the classpath request (e_2), central-directory entries (f_2) and the zip helpers (b_2).
package Vf

import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import storage.BufferedInput

open class FileSystem {
    /** A read handle on [path]. */
    open fun g(path: File) = FileHandle(RandomAccessFile(path, "r"))
}

class FileHandle(private val file: RandomAccessFile) : Closeable {
    fun d(): Long = file.length()

    /** The bytes from [offset] to the end. */
    fun h(offset: Long): InputStream {
        val bytes = ByteArray((file.length() - offset).toInt())
        file.seek(offset)
        file.readFully(bytes)
        return bytes.inputStream()
    }

    override fun close() = file.close()
}

class e_2(@JvmField val b: ClassLoader, @JvmField val c: FileSystem) {
    companion object {
        @JvmField val e = File("/")
    }
}

/** A central-directory entry: its path in the archive and its local header offset. */
class f_2(@JvmField val a: String, @JvmField val g: Long, @JvmField val size: Long)

object b_2 {
    @JvmStatic
    fun c(value: Int) = "0x" + Integer.toHexString(value)

    /** Reads one central-directory file header. */
    @JvmStatic
    fun d(source: BufferedInput): f_2 {
        val signature = source.readIntLe()
        if (signature != 33639248) throw java.io.IOException("bad zip: expected ${c(33639248)} but was ${c(signature)}")
        source.skip(16L)
        source.readIntLe() // compressed size
        val size = source.readIntLe().toLong() and 0xffffffffL
        val nameLength = source.readShortLe().toInt() and 0xffff
        val extraLength = source.readShortLe().toInt() and 0xffff
        val commentLength = source.readShortLe().toInt() and 0xffff
        source.skip(8L)
        val offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameLength.toLong())
        source.skip((extraLength + commentLength).toLong())
        return f_2("/$name", offset, size)
    }

    @JvmStatic
    fun b(entries: List<f_2>): Map<String, f_2> = entries.associateBy { it.a }
}
