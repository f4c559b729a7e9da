// Stand-in for the bundled reactive/handler helpers: an observer, an action, posting an action, and a load result.
package core

import app.repository.AdForm

interface Observer<T> {
    fun onNext(input: T)

    fun onError(e: Throwable?)
}

interface Action {
    fun execute(input: Any?)
}

fun interface ActionPoster {
    fun post(action: Action)
}

object BuildInfo {
    @JvmStatic
    fun post(handler: ActionPoster, action: Action) = handler.post(action)
}

class LoadResult(@JvmField val isLoaded: Boolean, @JvmField val form: AdForm?)
