// Stand-in for the dependency-injection library's instance provider.
package inject

interface InstanceSource {
    fun get(): Any
}
