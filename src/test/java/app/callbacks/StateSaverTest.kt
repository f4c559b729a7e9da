/*
 * Tests the two StateSaver forms. One wraps a StateRegistry: its `source` set is saved under the
 * restarter key as an ordered list of class names. The other wraps a RegistryState with a count of
 * 2: `saveState` merges the restored values with the current value providers into a Bundle.
 */
package app.callbacks

import android.os.Bundle
import app.savedstate.StateRegistry
import app.statemap.RegistryState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateSaverTest {
    @Test
    fun restarterSavesTheClassesToRestoreInOrder() {
        val registry = StateRegistry()
        val restarter = StateSaver(registry)
        @Suppress("UNCHECKED_CAST")
        (restarter.source as LinkedHashSet<String>).apply { add("b.Second"); add("a.First"); add("b.Second") }
        val saved = registry.performSave().getBundle("androidx.savedstate.Restarter")!!
        assertEquals(arrayListOf("b.Second", "a.First"), saved.getStringArrayList("classes_to_restore"))
    }

    @Test
    fun saveableRegistryKeepsRestoredValuesAndProviderPositions() {
        // "kept" keeps its restored ["old"] even though its one provider returns null, while
        // "single" gets its provider's "fresh" in place of "stale".
        val state = RegistryState(mapOf("kept" to listOf("old"), "single" to listOf("stale")))
        state.valueProviders["single"] = mutableListOf({ "fresh" })
        state.valueProviders["many"] = mutableListOf({ 1 }, { null }, { "three" })
        state.valueProviders["kept"] = mutableListOf({ null })
        val bundle: Bundle = StateSaver(state, 2).saveState()
        assertEquals(listOf("old"), bundle.getParcelableArrayList<android.os.Parcelable>("kept")?.toList<Any?>())
        assertEquals(listOf("fresh"), bundle.get("single"))
        // Providers keep their positions, including a null in the middle.
        assertEquals(listOf(1, null, "three"), bundle.get("many"))

        // A provider that returns a plain Any makes the whole save throw IllegalStateException.
        state.valueProviders["bad"] = mutableListOf({ Any() })
        assertThrows(IllegalStateException::class.java) { StateSaver(state, 2).saveState() }
    }
}
