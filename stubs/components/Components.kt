// Stand-in for Firebase components: the context a component is built in, and a provider of one component.
package components

class ComponentContext(@JvmField val app: Any?)

interface ComponentProvider {
    fun get(): Any?
}
