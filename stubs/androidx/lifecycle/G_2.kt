// Stand-in for androidx lifecycle's Observer (obfuscated androidx.lifecycle.G_2; c: onChanged).
package androidx.lifecycle

interface G_2<T> {
    fun c(data: Any?)
}
