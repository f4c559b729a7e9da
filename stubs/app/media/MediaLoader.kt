// Stand-in for the ad SDK's media loader and the provider of its coroutine context.
package app.media

fun interface ContextProvider {
    fun provide(): kotlin.coroutines.CoroutineContext
}

class MediaLoader(@JvmField val contextProvider: ContextProvider)
