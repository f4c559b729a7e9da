// Stand-in for the I/O library's resource file system rule (obfuscated): class files are not served as resources.
package U8

object a_2 {
    @JvmStatic
    fun f(path: String): Boolean = !path.endsWith(".class", ignoreCase = true)
}
