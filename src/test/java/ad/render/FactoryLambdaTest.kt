/*
 * Checks the factories that FactoryLambda selects by an integer. Selector 0 wraps the settings'
 * repository in a RepositoryHolder, 2 registers a "system" channel that answers "settings" with
 * that repository and null otherwise, and 3 makes a MediaBitmapLoader. It then checks
 * CachedSnapshotProvider against the SDK's global cache location, which the test sets and clears
 * around each check.
 */
package ad.render

import app.repository.RepositoryHolder
import data.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.CacheLocation
import settings.SdkState
import state.ValueState
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FactoryLambdaTest {
    @Test
    fun factoriesBuildTheRepositoryHolderSystemHandlerAndBitmapLoader() {
        val repository = object : Repository {}
        val settings = ValueState(repository)
        val state = AdsState(null, RuntimeEnvironment.getApplication(), settings)
        assertSame(repository, (FactoryLambda(state, 0).invoke() as RepositoryHolder).repository)

        FactoryLambda(state, 2).invoke()
        assertSame(repository, state.channel("system").send("settings"))
        assertNull(state.channel("system").send("other"))

        assertTrue(FactoryLambda(state, 3).invoke() is media.bitmap.MediaBitmapLoader)
        // The loader's cache comes from the SDK's cache folder, captured afresh on each call.
        SdkState.locationProvider = null
        // With no location provider there is no folder to read, so the provider yields null.
        assertNull(CachedSnapshotProvider())
        val folder = Files.createTempDirectory("cache").toFile()
        SdkState.locationProvider = CacheLocation(folder)
        File(folder, "a.png").writeText("x")
        // Only the file written before the call shows up, keyed by its name.
        assertEquals(setOf("a.png"), CachedSnapshotProvider()!!.files.keys)
        // The global is cleared so that later tests start with no cache location.
        SdkState.locationProvider = null
    }
}
