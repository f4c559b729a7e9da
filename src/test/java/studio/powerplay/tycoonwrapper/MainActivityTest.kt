/*
 * Launches the app the way the launcher would and checks three things: MainActivity is the launch
 * target, its engine ran the "main" Dart entry point, and the wakelock plugin is registered. The
 * println lines only report what was found and assert nothing.
 */
package studio.powerplay.tycoonwrapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wakelock.WakelockPlugin

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** The README's start command: launch MainActivity and say what its engine holds. */
    @Test
    fun startsWithEngineAndRegisteredPlugins() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the package declares no launcher intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // The activity is built with the launch intent itself, so it starts with the same intent
        // the launcher would send.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val engine = activity.getFlutterEngine()!!
        println("Launcher of ${app.packageName} started: ${activity.javaClass.name}")
        println("Dart entrypoint run: ${engine.executor.entrypoint?.functionName}")
        println("Plugins registered: ${engine.plugins.names.joinToString()}")
        assertEquals("main", engine.executor.entrypoint?.functionName)
        assertTrue(engine.plugins.has(WakelockPlugin::class.java))
    }
}
