// Stand-in for androidx savedstate's SavedStateRegistry and its SavedStateProvider: providers by key, whose
// bundles make up the saved state.
package app.savedstate

import android.os.Bundle

fun interface StateProvider {
    fun saveState(): Bundle
}

class StateRegistry {
    private val providers = LinkedHashMap<String, StateProvider>()

    fun registerProvider(key: String, provider: StateProvider) {
        require(key !in providers) { "SavedStateProvider with the given key is already registered" }
        providers[key] = provider
    }

    fun performSave(): Bundle = Bundle().also { out -> providers.forEach { (k, p) -> out.putBundle(k, p.saveState()) } }
}
