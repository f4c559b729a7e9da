// Stand-in for Compose's SaveableStateRegistry: restored values, and value providers by key.
package app.statemap

class RegistryState(@JvmField val restoredValues: Map<String, List<Any?>>) {
    @JvmField val valueProviders: MutableMap<String, MutableList<() -> Any?>> = LinkedHashMap()
}
