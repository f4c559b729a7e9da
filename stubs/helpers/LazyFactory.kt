// Stand-in for Kotlin's lazy() under a renamed name (helpers.LazyFactory): the value is made by the initializer on
// first use and kept.
package helpers

import core.LazyValue

object LazyFactory {
    @JvmStatic
    fun lazy(initializer: () -> Any?): LazyValue = object : LazyValue {
        private val lazyValue = kotlin.lazy(initializer)

        override fun getValue(): Any? = lazyValue.value
    }
}
