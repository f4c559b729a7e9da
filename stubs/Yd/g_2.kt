// Stand-in for a dependency-injection provider (obfuscated Yd.g_2).
package Yd

fun interface g_2<T> {
    fun get(): T
}
