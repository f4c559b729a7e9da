/*
 * Checks the renderer dependencies from ServiceLocator. precacheDec returns the asset set when the
 * app icon file at the given path exists. When the file is missing or the icon entry is null, it
 * returns the same instance and reports an error through the shared error handler. The test also
 * reads the lazy service list to check how many services it holds and which comes first.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.error.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.B0_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    @Test
    fun rendererDependenciesPrecacheTheDecAppIconAndReportWhatFails() = runBlocking {
        val loader = ServiceLocator.rendererDependencies()
        val icon = File.createTempFile("icon", ".png")
        val assets = A0_2(1, 2, 3, 4, 5, 6, 7, B0_2("a", icon.absolutePath, "c"), 9)
        // The icon path points to a real temp file, so the returned assets equal the input with
        // the same icon entry.
        assertEquals(assets.copy(h = B0_2("a", icon.absolutePath, "c")), loader.precacheDec(assets, "m1"))
        val missing = assets.copy(h = B0_2("a", "/no/such/icon.png", "c"))
        // A missing file gives back the input object itself, with nothing replaced.
        assertSame(missing, loader.precacheDec(missing, null))
        val noIcon = assets.copy(h = null)
        assertSame(noIcon, loader.precacheDec(noIcon, "m2"))
        val reported = (CoreServices.getErrorHandler() as ErrorReporter).reported
        // A failed load is reported as DEC_FAILED_TO_LOAD; since the id was null, it carries
        // UNKNOWN_MTID. A null icon is reported as DEC_LOADED_WITH_NO_APP_ICON with id "m2". Only
        // the last two reports are compared, because earlier entries may come from other calls.
        assertEquals(listOf("DEC_FAILED_TO_LOAD" to a_2("UNKNOWN_MTID"), "DEC_LOADED_WITH_NO_APP_ICON" to a_2("m2")), reported.takeLast(2))
        // Reading the lazy instance makes every listed service, the error handler first.
        assertSame(CoreServices.getErrorHandler(), ServiceLocator.lazyInstance.value.first())
        assertEquals(11, ServiceLocator.lazyInstance.value.size)
    }
}
