/*
 * Tests the TaskCallable forms. The form given a Flutter loader loads the native library, turning
 * a missing libflutter.so into a descriptive error. The form given a measurement service returns
 * an app instance id only under analytics consent. The form with 4, a DAO and a list of ids
 * deletes those event rows and throws on the main thread. The first test reaches the loader
 * through the app's engine start instead of calling TaskCallable directly.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.gms.measurement.internal.zzpf
import com.google.android.gms.measurement.internal.zzr
import com.moloco.sdk.acm.db.AcmDatabase
import com.moloco.sdk.acm.db.e_2
import io.flutter.embedding.engine.FlutterJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import studio.powerplay.tycoonwrapper.MainActivity
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaskCallableTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Starting the app's engine loads it on the loader's thread, then prefetches the font manager. */
    @Test
    fun engineStartInitialisesTheLoaderAndPrefetchesFonts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val loader = activity.getFlutterEngine()!!.flutterLoader
        // The loader's init result holds the app's files and code-cache directory paths.
        assertEquals(InitResult(context.filesDir.path, context.codeCacheDir.path), loader.initResult!!.get())
        // The font prefetch runs on the loader's executor, so the test waits on a task there
        // before checking the flag.
        loader.executor.submit {}.get()
        assertTrue(loader.flutterJni.fontManagerPrefetched)
    }

    @Test
    fun missingLibflutterIsReportedAndOtherLinkErrorsRethrown() {
        fun loaderFailing(message: String) = FlutterLoader(object : FlutterJNI() {
            override fun loadLibrary(context: android.content.Context) = throw UnsatisfiedLinkError(message)
        }).apply { flutterApplicationInfo = FlutterLoader.ApplicationInfo(context.filesDir.path + "/lib") }
        try {
            // A link error saying libflutter.so was not found becomes an
            // UnsupportedOperationException that keeps the original error as its cause.
            TaskCallable(0, loaderFailing("dlopen failed: library \"libflutter.so\" not found"), context).call()
            fail()
        } catch (e: UnsupportedOperationException) {
            assertTrue(e.message!!.startsWith("Could not load libflutter.so"))
            assertTrue(e.message!!.contains("lib) does not exist"))
            assertTrue(e.cause is UnsatisfiedLinkError)
        }
        val other = loaderFailing("other")
        try {
            // Any other link error is rethrown unchanged, and the font manager is not prefetched.
            TaskCallable(0, other, context).call()
            fail()
        } catch (e: UnsatisfiedLinkError) {
            assertEquals("other", e.message)
        }
        assertTrue(!other.flutterJni.fontManagerPrefetched)
    }

    @Test
    fun appInstanceIdNeedsAnalyticsConsentInStoreAndRequest() {
        val service = zzpf()
        service.appInstanceIds["app"] = "id-1"
        // The id comes back only when both the request's consent string and any consent stored for
        // the app allow it. "G110" in either place gives null.
        assertEquals("id-1", TaskCallable(service, zzr("app", "G111")).call())
        assertNull(TaskCallable(service, zzr("app", "G110")).call())
        service.consents["app"] = "G110"
        assertNull(TaskCallable(service, zzr("app", "G111")).call())
    }

    @Test
    fun deletesTheListedAcmEventsOffTheMainThread() {
        // A null name makes this an in-memory database, seeded with rows 1 to 4.
        val helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY, name TEXT)")
                for (i in 1..4) db.execSQL("INSERT INTO events (id, name) VALUES ($i, 'e$i')")
            }
            override fun onUpgrade(db: SQLiteDatabase, o: Int, n: Int) {}
        }
        val dao = e_2(AcmDatabase(helper))
        val worker = Executors.newSingleThreadExecutor()
        // On a worker thread the call deletes rows 1 and 3, leaving 2 and 4, and returns Unit.
        assertSame(Unit, worker.submit<Any?> { TaskCallable(4, dao, arrayListOf(1L, 3L)).call() }.get())
        val left = helper.readableDatabase.rawQuery("SELECT id FROM events ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
        }
        assertEquals(listOf(2L, 4L), left)
        try {
            // Robolectric runs the test on its main thread, where the same call throws
            // IllegalStateException.
            TaskCallable(4, dao, arrayListOf(2L)).call()
            fail()
        } catch (e: IllegalStateException) {
        }
    }
}
