// Stand-in for Compose runtime's value holders: a lazy value, a provided composition-local value, a state, the
// previous value and the value state a composition local creates.
package runtime

class LazyValueHolder(private val producer: () -> Any?) {
    val value: Any? by lazy { producer.invoke() }
}

class ProvidedValue(@JvmField val local: Any, @JvmField val value: Any?, @JvmField val canOverride: Boolean)

open class StateHolder(@JvmField var value: Any?)

open class PreviousValue(@JvmField val value: Any?)

open class ValueState(@JvmField val value: Any?)
