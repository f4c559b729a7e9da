// Stand-in for the dependency-injection library's lazy provider.
package lazyinit

interface LazySource {
    fun get(): Any
}
