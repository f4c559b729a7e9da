// Stand-in for the I/O library's zip file system (obfuscated): the archive, its file system and its entries by path.
package Uf

import java.io.File

class K_2(@JvmField val zipPath: File, @JvmField val fileSystem: Vf.FileSystem, @JvmField val entries: Map<String, Vf.f_2>)
