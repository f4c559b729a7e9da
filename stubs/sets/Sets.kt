// Stand-in for a library immutable set copy.
package sets

class ElementSet(val elements: Set<Any?>)

object Sets {
    @JvmStatic
    fun copyOf(elements: ElementSet?): ElementSet? = elements?.let { ElementSet(it.elements.toSet()) }
}
