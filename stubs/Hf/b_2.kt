// Stand-in for an obfuscated library constant holder.
package Hf

object b_2 {
    @JvmField val a = ByteArray(0)
}
