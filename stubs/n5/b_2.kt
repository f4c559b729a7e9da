// Stand-in for a dependency-injection provider (obfuscated n5.b_2).
package n5

interface b_2<T> {
    fun get(): T
}
