// Stand-in for a media library's Consumer (obfuscated Wa): accepts one value.
package Wa

fun interface Consumer<T> {
    fun accept(value: T)
}
