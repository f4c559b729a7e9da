// Stand-in for a media library's listener event (obfuscated Ta.X_2): what to tell a listener.
package Ta

fun interface X_2 {
    fun a(listener: Any?)
}
