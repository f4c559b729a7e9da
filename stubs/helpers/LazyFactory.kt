// Stand-in for Kotlin's lazy() under a renamed name (helpers.LazyFactory).
package helpers

import core.LazyValue

object LazyFactory {
    @JvmStatic
    fun lazy(initializer: () -> Any?): LazyValue = deferred.Lazies.create(initializer)
}
