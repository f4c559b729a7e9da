/*
 * Robolectric tests for DispatchAction, which takes a target and a kind number and does that
 * kind's work when invoke() is called. Each test builds a small real or fake target, invokes one
 * kind, and then checks either the value returned or the state left on the target, such as a
 * device id, callback errors, a database path, node fields or a posted runnable. Kinds that do not
 * match the target's type fail with a ClassCastException, and an unlisted kind runs a lambda
 * target and returns true.
 */
package app.bitmap

import android.database.sqlite.SQLiteOpenHelper
import com.explorestack.protobuf.adcom.Context.Device
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchActionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun zeroAdvertisingIdIsSetOnTheDevice() {
        val device = Device.Builder().setIfa("0f2e-real")
        // Kind 10 overwrites an ifa that was already set with the zero UUID string checked below.
        DispatchAction(device, 10).invoke()
        assertEquals("00000000-0000-0000-0000-000000000000", device.ifa)
    }

    @Test
    fun credentialManagerUnsupportedErrorsReachTheCallbacks() {
        var clear: Any? = null
        // Kinds 11 and 12 each hand their callback an "unsupported" error: the clear callback gets
        // one with both a type and a message, and the get callback gets one with the same message.
        DispatchAction(Q6.z0_2 { clear = it }, 11).invoke()
        assertEquals("androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION", (clear as k1.a_2).type)
        assertEquals("Your device doesn't support credential manager", (clear as k1.a_2).message)
        var get: Any? = null
        DispatchAction(T3.s_2 { get = it }, 12).invoke()
        assertEquals("Your device doesn't support credential manager", (get as k1.g_2).message)
    }

    @Test
    fun clippedViewMessageNamesTheView() {
        val holder = kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = "AdView#3" }
        // Kind 14 returns a message made of a fixed prefix followed by the holder's element, here
        // "AdView#3".
        assertEquals("Check failed: view is completely clipped - AdView#3", DispatchAction(holder, 14).invoke())
    }

    @Test
    fun openHelperGoesToNoBackupDirAndRoomStatementCompiles() {
        // A version-1 callback that creates the events table the first time the database is
        // opened.
        val callback = object : r3.Callback(1) {
            override fun onCreate(db: r3.SupportDatabase) = db.db.execSQL("CREATE TABLE events (name TEXT)")
        }
        // Kind 26 turns the config into an open helper. With the flags set as in this call, the
        // database file lives under noBackupFilesDir and write-ahead logging is turned on when the
        // database is opened.
        val helper = DispatchAction(r3.g_2(context, "events.db", callback, true, false, true), 26).invoke() as r3.f_2
        assertEquals(File(context.noBackupFilesDir, "events.db").absolutePath, helper.databaseName)
        assertTrue(helper.writableDatabase.isWriteAheadLoggingEnabled)
        // Without the no-backup flag the name is passed as given.
        val plain = DispatchAction(r3.g_2(context, "plain.db", callback, false, false, false), 26).invoke() as SQLiteOpenHelper
        assertEquals("plain.db", plain.databaseName)

        // The statement subclass supplies its SQL through b(); kind 17 compiles it into a
        // SQLiteStatement, and the first insert into the empty table returns row id 1.
        val statement = object : m3.s_2(m3.RoomDatabase(helper.support(), true)) {
            override fun b() = "INSERT INTO events VALUES ('open')"
        }
        assertEquals(1L, (DispatchAction(statement, 17).invoke() as android.database.sqlite.SQLiteStatement).executeInsert())
        // Room refuses the main thread unless allowed.
        val strict = object : m3.s_2(m3.RoomDatabase(helper.support(), false)) {
            override fun b() = "SELECT 1"
        }
        // The test runs on the main thread, and a database built with false there is expected to
        // make compiling throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { DispatchAction(strict, 17).invoke() }
    }

    @Test
    fun activeStateTellsItsListenerInactive() {
        val told = ArrayList<LifecycleState>()
        // Kind 0 tells an Active holder's listener Inactive, but tells an Inactive holder's
        // listener nothing, so exactly one state is heard.
        DispatchAction(StateHolder(LifecycleState.Active) { told.add(it) }, 0).invoke()
        DispatchAction(StateHolder(LifecycleState.Inactive) { told.add(it) }, 0).invoke()
        assertEquals(listOf(LifecycleState.Inactive), told)
    }

    @Test
    fun drawCacheNeedsItsResultAndClearsTheFlag() {
        // The node starts with g set to "params" and h set to true, and its cache callback writes
        // "drawn:" followed by the scope's b into the scope's c.
        val node = q0.f_2().apply { g = "params"; h = true; f = q0.f_2.Cache().apply { c = { s: q0.f_2.Scope -> s.c = "drawn:${s.b}" } } }
        DispatchAction(node, 18).invoke()
        // After kind 18 the scope is stored in f.b, with b taken from g, so c reads
        // "drawn:params", and h is now false.
        assertEquals("drawn:params", node.f.b.c)
        assertFalse(node.h)
        node.h = true
        node.f.c = { _: q0.f_2.Scope -> }
        // A callback that leaves c unset makes kind 18 throw IllegalStateException, and h stays
        // true, so h is only cleared once a result exists.
        assertThrows(IllegalStateException::class.java) { DispatchAction(node, 18).invoke() }
        assertTrue(node.h)
    }

    @Test
    fun layoutPassRemeasuresOnlyChildrenWhoseOrderChanged() {
        // `moved` starts with u = 1 and P = 2, and `kept` starts with u = 2; the root holds both
        // as its two children and starts with w = 5.
        val moved = q0.r_2().apply { u = 1; P = 2 }
        val kept = q0.r_2().apply { u = 2 }
        val root = q0.r_2().apply {
            w = 5
            children.b = arrayOf(moved, kept)
            children.d = 2
            y_3 = q0.r_2.Host().apply {
                node = q0.r_2.Node().apply {
                    f = q0.q_2().apply { b.q = "ltr" }
                    d = "constraints"
                    // The callback places only `kept`, at its old order; it sees the swapped-in statics.
                    g = { _: o0.v_2 -> kept.u = 2; assertEquals("constraints", o0.v_2.c); assertEquals("ltr", o0.v_2.b) }
                }
            }
        }
        // Kind 19 runs the layout callback once; afterwards the static o0.v_2.c is back to null,
        // so the values swapped in for the callback do not leak out of the pass.
        DispatchAction(root, 19).invoke()
        assertNull(o0.v_2.c)
        assertEquals(0, root.w)
        // `moved` was not placed by the callback, so its u is set to Integer.MAX_VALUE, its P
        // rises from 2 to 3, and it alone gets one order reset; `kept` keeps u = 2 and gets none.
        assertEquals(3, moved.P)
        assertEquals(Integer.MAX_VALUE, moved.u)
        assertEquals(1, root.remeasures)
        assertEquals(1, moved.orderResets)
        assertEquals(0, kept.orderResets)
    }

    @Test
    fun onlyHoverEventsStampTimeAndPostTheHoverCheck() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Setting the host as the content view attaches it to the activity's window; j0 counts how
        // many times the hover check is posted.
        val host = r0.n_2(activity).also { activity.setContentView(it) }
        var posted = 0
        host.j0 = Runnable { posted++ }
        host.f0 = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        // For ACTION_DOWN, g0 stays 0 and nothing is posted; the single post counted further down
        // comes from the hover event alone.
        DispatchAction(host, 24).invoke()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(0L, host.g0)
        host.f0 = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_HOVER_MOVE, 0f, 0f, 0)
        DispatchAction(host, 24).invoke()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(1, posted)
        // Robolectric's clock only moves when the test advances it, so the time stamped during the
        // hover run equals the current uptime.
        assertEquals(android.os.SystemClock.uptimeMillis(), host.g0)
    }

    @Test
    fun otherSwitchRunsItemAndReturnsTrue() {
        var ran = false
        // Kind 99 is unlisted, so it runs the lambda target and returns true.
        assertEquals(true, DispatchAction({ ran = true }, 99).invoke())
        assertTrue(ran)
        // Built from an n0_2 and an s_2 instead of a kind, invoke returns Unit.
        assertSame(Unit, DispatchAction(r0.n0_2(), r0.s_2()).invoke())
        // Kind 25 needs a node, so a String target fails the cast and throws ClassCastException.
        assertThrows(ClassCastException::class.java) { DispatchAction("not a node", 25).invoke() }
    }
}
