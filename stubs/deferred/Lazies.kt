// Stand-in for Kotlin's lazy(): the value is made by the factory on first use and kept.
package deferred

import core.LazyValue

object Lazies {
    @JvmStatic
    fun create(factory: () -> Any?): LazyValue = object : LazyValue {
        private val lazyValue = lazy(factory)

        override fun getValue(): Any? = lazyValue.value
    }
}
