// Stand-in for the I/O library's zip end-of-central-directory record (obfuscated): entry count, directory offset, comment length.
package Ob

class a_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Int)
