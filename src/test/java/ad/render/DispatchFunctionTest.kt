/*
 * Exercises DispatchFunction, which pairs a payload with an integer kind and, when invoked,
 * returns a value chosen by that kind. The first test feeds version, service status, console
 * message, configuration, consent and null payloads and checks each converted value. The second
 * builds a temporary directory and a jar, puts both on a class loader with no parent, and checks
 * what kind 99 returns: the jar as an archive root whose entries are keyed by absolute paths, and
 * the directory paired with the given file system.
 */
package ad.render

import android.content.res.Configuration
import android.webkit.ConsoleMessage
import app.ads.ConsentData
import app.callbacks.Version
import app.platform.ServiceStatus
import app.platform.ServiceStatusProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.math.BigInteger
import java.net.URLClassLoader
import java.nio.file.Files
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import java.util.jar.Manifest

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {
    private fun run(payload: Any?, kind: Int) = DispatchFunction(payload, kind).invoke()

    @Test
    fun versionStatusConsentAndMessageKinds() {
        // Version 1.2.3 is expected packed into one BigInteger: 1 shifted left 64, plus 2 shifted
        // left 32 (8589934592), plus 3. The patch stays in the low 32 bits, the minor in bits 32
        // to 63 and the major from bit 64 up.
        assertEquals(BigInteger.ONE.shiftLeft(64) + BigInteger.valueOf(2L shl 32) + BigInteger.valueOf(3), run(Version(1, 2, 3), 1))
        val context = RuntimeEnvironment.getApplication()
        // A provider with a null name maps to UNAVAILABLE, and one with a name maps to AVAILABLE.
        assertEquals(ServiceStatus.UNAVAILABLE, run(ServiceStatusProvider(null, context), 3))
        assertEquals(ServiceStatus.AVAILABLE, run(ServiceStatusProvider("service", context), 3))
        val console = ConsoleMessage("AppodealAlert: shown", "src", 1, ConsoleMessage.MessageLevel.LOG)
        // Only the text after the prefix's colon is kept, with its leading space.
        assertEquals(" shown", run(console, 6))
        val config = Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        assertEquals("onConfigurationChanged: LANDSCAPE", run(config, 7))
        // The consent kind yields null for empty and for malformed JSON, and a JSONObject
        // otherwise.
        assertNull(run(ConsentData(""), 19))
        assertNull(run(ConsentData("{broken"), 19))
        assertEquals(1, (run(ConsentData("{\"gdpr\":1}"), 19) as JSONObject).getInt("gdpr"))
        // With a null payload this kind yields a fixed message in which the free-space figure
        // prints as null.
        assertEquals("Cleanup is skipped due not existing eviction policy (free space null%)", run(null, 24))
    }

    @Test
    fun resourceRootsAreDirectoriesAndJarsReadAsZipFileSystems() {
        val dir = Files.createTempDirectory("res").toFile()
        // The jar sits beside the temp directory, not inside it, so the two roots stay separate;
        // the nanoTime suffix keeps runs from clashing.
        val jar = File(dir.parentFile, "lib-${System.nanoTime()}.jar")
        JarOutputStream(jar.outputStream(), Manifest().apply { mainAttributes.putValue("Manifest-Version", "1.0") }).use {
            it.putNextEntry(JarEntry("data/a.txt")); it.write("a".toByteArray()); it.closeEntry()
            it.putNextEntry(JarEntry("A.class")); it.closeEntry()
        }
        // With a null parent, only these two URLs are visible to the loader as roots.
        val loader = URLClassLoader(arrayOf(dir.toURI().toURL(), jar.toURI().toURL()), null)
        val fileSystem = Vf.FileSystem()
        val roots = run(Vf.e_2(loader, fileSystem), 99) as List<*>

        // Exactly one root must be an Uf.K_2; single() fails if there are none or several.
        val zip = roots.map { (it as Pair<*, *>).first }.filterIsInstance<Uf.K_2>().single()
        assertEquals(jar.absoluteFile, zip.zipPath)
        assertTrue(zip.entries.containsKey("/data/a.txt"))
        assertTrue(zip.entries.containsKey("/META-INF/MANIFEST.MF"))
        // The text and manifest entries are present with slash-led paths, while the class entry is
        // not in the map.
        assertFalse(zip.entries.containsKey("/A.class"))
        // The plain directory comes back paired with the given file system and its absolute path.
        assertTrue(roots.contains(Pair(fileSystem, dir.absoluteFile)))
        jar.delete()
    }
}
