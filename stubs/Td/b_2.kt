// Stand-in for the I/O library's Path companion (obfuscated): a file's path.
package Td

import java.io.File

object b_2 {
    @JvmStatic
    fun f(file: File): File = file.absoluteFile
}
