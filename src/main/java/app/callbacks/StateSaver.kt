/*
 * Supplies a saved-state Bundle on request, with its content chosen by kind: kind 0 returns an
 * empty bundle, kind 1 saves a set of class names, and any other kind walks a RegistryState of
 * value providers. The registry constructor creates the kind-1 name set and registers this
 * instance under the Restarter key, so that registry calls saveState when state is saved.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.saveable.SaveableCheck
import app.savedstate.StateProvider
import app.savedstate.StateRegistry
import app.statemap.RegistryState

class StateSaver : StateProvider {
    @JvmField
    val kind: Int

    @JvmField
    val source: Any

    constructor(source: Any, kind: Int) {
        this.kind = kind
        this.source = source
    }

    /**
     * Starts with an empty insertion-ordered set; saveState writes whatever names it holds by
     * then.
     */
    constructor(registry: StateRegistry) {
        this.kind = 1
        this.source = LinkedHashSet<String>()
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (this.kind) {
            0 -> {
                val bundle = Bundle()
                (this.source as AppCompatActivity).delegate
                return bundle
            }
            1 -> {
                val bundle = Bundle()
                // The set is copied into an ArrayList because the bundle stores string lists,
                // keeping insertion order.
                bundle.putStringArrayList("classes_to_restore", ArrayList(this.source as LinkedHashSet<String>))
                return bundle
            }
            else -> {
                val regState = this.source as RegistryState
                // Starts from the restored values, so keys with no current provider are saved
                // again unchanged, while current providers overwrite matching keys.
                val mutableMap = LinkedHashMap<String, Any?>(regState.restoredValues)
                for (entry in regState.valueProviders.entries) {
                    val key = entry.key as String
                    val value = entry.value as List<*>
                    val size = value.size
                    // A single provider is saved as a one-element list and skipped when it returns
                    // null; with several providers nulls are kept so positions line up, e.g.
                    // results 3 and null give [3, null].
                    if (size == 1) {
                        val functionResult = (value[0] as () -> Any?).invoke()
                        if (functionResult != null) {
                            if (!SaveableCheck.canBeSaved(functionResult)) {
                                // Any value that cannot be saved aborts the whole save with
                                // IllegalStateException.
                                throw IllegalStateException("Check failed.")
                            }
                            mutableMap[key] = listOf(functionResult)
                        }
                        continue
                    }
                    val list = ArrayList<Any?>(size)
                    for (i in 0 until size) {
                        val functionResult = (value[i] as () -> Any?).invoke()
                        if (functionResult != null && !SaveableCheck.canBeSaved(functionResult)) {
                            throw IllegalStateException("Check failed.")
                        }
                        list.add(functionResult)
                    }
                    mutableMap[key] = list
                }
                val savedState = Bundle()
                for (entry in mutableMap.entries) {
                    val key: String = entry.key
                    val value = entry.value as List<*>
                    // Lists are reused when already an ArrayList and copied otherwise, since
                    // putParcelableArrayList needs an ArrayList.
                    val arrayList = if (value is ArrayList<*>) value else ArrayList(value)
                    savedState.putParcelableArrayList(key, arrayList as ArrayList<Parcelable>)
                }
                return savedState
            }
        }
    }
}
