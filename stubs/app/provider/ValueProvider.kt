// Stand-in for the dependency-injection library's Provider, and the ad SDK's lazy provider.
package app.provider

interface ValueProvider {
    fun get(): Any?
}

/** The ad SDK's lazy provider: its factory runs on each call. */
class LazyProvider(@JvmField val factory: () -> Any?)
