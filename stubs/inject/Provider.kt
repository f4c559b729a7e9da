// Stand-in for Firebase's inject.Provider.
package inject

fun interface Provider<T> {
    fun get(): T
}
