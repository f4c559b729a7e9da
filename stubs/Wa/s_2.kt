// Stand-in for a media library's Util (obfuscated Wa.s_2): [a] the SDK level.
package Wa

object s_2 {
    @JvmField val a = android.os.Build.VERSION.SDK_INT
}
