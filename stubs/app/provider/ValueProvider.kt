// Stand-in for the dependency-injection library's Provider.
package app.provider

interface ValueProvider {
    fun get(): Any?
}
