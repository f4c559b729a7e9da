/*
 * Exercises CoreUtils helpers under Robolectric: logging under a prefixed tag, charset encoding
 * and decoding of a string range, dropping FTS sync triggers from an SQLite database, a manifest
 * meta-data flag, and kotlinx.serialization serializer lookup. The tests share no state; each
 * builds its own database, package info or serializer module.
 */
package app.util

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CoreUtilsTest {
    @Test
    fun transportLogsGoUnderThePrefixedTagOnlyWhenLoggable() {
        assertEquals("TRuntime.CctTransportBackend", CoreUtils.createName("CctTransportBackend"))
        CoreUtils.logDebug("Uploader", "Content-Type: %s", "application/json")
        // Nothing is recorded until debug is made loggable for the prefixed tag, so logDebug
        // writes only when that tag is loggable.
        assertTrue(ShadowLog.getLogsForTag("TRuntime.Uploader").isEmpty())

        ShadowLog.setLoggable("TRuntime.Uploader", Log.DEBUG)
        CoreUtils.logDebug("Uploader", "Content-Type: %s", "application/json")
        CoreUtils.logError("Uploader", "Couldn't open connection", RuntimeException("down"))
        // Only the message text is compared; the throwable given to logError is not checked.
        assertEquals(listOf("Content-Type: application/json", "Couldn't open connection"),
            ShadowLog.getLogsForTag("TRuntime.Uploader").map { it.msg })
    }

    @Test
    fun charsetBuffersRoundTripInUtf8AndOtherCharsets() {
        for (charset in listOf(Charsets.UTF_8, Charsets.ISO_8859_1)) {
            // The range 1 to 5 is end-exclusive on "xcafé!", giving "café"; é takes two bytes in
            // UTF-8 and one in ISO-8859-1, so both byte widths are covered.
            val buffer = CoreUtils.encodeChunks(charset.newEncoder(), "xcafé!", 1, 5)
            assertEquals("café", CoreUtils.decodeBuffer(charset.newDecoder(), nf.i_2(buffer)))
        }
        assertEquals(0L, CoreUtils.encodeChunks(Charsets.UTF_8.newEncoder(), "abc", 2, 2).d)
    }

    @Test
    fun onlyRoomFtsSyncTriggersAreDropped() {
        // create(null) opens an in-memory database, so no file is made.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (x TEXT)")
        db.execSQL("CREATE TRIGGER room_fts_content_sync_t_BEFORE_UPDATE BEFORE UPDATE ON t BEGIN SELECT 1; END")
        db.execSQL("CREATE TRIGGER audit_t AFTER INSERT ON t BEGIN SELECT 1; END")

        // Only the trigger whose name starts with room_fts_content_sync_ should go; the unrelated
        // audit trigger on the same table must stay.
        CoreUtils.dropFtsSyncTriggers(r3.b_2(db))

        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null).use {
            assertTrue(it.moveToNext())
            assertEquals("audit_t", it.getString(0))
            assertFalse(it.moveToNext())
        }
    }

    @Test
    fun contentSizingFollowsTheManifestFlag() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(CoreUtils.isContentSizingEnabled(app))
        // Setting meta-data on the shadow's package info changes what the package manager reports,
        // so the same check now sees the flag.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putBoolean("io.flutter.embedding.android.EnableContentSizing", true) }
        assertTrue(CoreUtils.isContentSizingEnabled(app))
    }

    @Test
    fun serializersAreFoundForCollectionsAndTypeArguments() {
        val noType = object : Re.a_2<Any?> { override fun invoke(): Any? = null }
        // serializerFor maps List with one element serializer to an ArrayList serializer and Pair
        // with two to the Pair serializer; noType only fills the third parameter.
        val list = CoreUtils.serializerFor(List::class, arrayListOf(String.serializer()), noType)!!
        assertEquals("kotlin.collections.ArrayList", list.descriptor.serialName)
        val pair = CoreUtils.serializerFor(Pair::class, arrayListOf(Int.serializer(), String.serializer()), noType)!!
        assertEquals("kotlin.Pair", pair.descriptor.serialName)
        assertEquals(Int.serializer(), CoreUtils.builtinSerializer(Int::class))

        val module = EmptySerializersModule()
        // Long is built in, so an empty module is enough to resolve it.
        assertEquals(listOf(Long.serializer()), CoreUtils.typeArgumentSerializers(module, listOf(typeOf<Long>()), false))
        // One unresolvable argument: null without throwing, an exception when throwing.
        assertNull(CoreUtils.typeArgumentSerializers(module, listOf(typeOf<Long>(), typeOf<Thread>()), false))
        try {
            CoreUtils.typeArgumentSerializers(module, listOf(typeOf<Thread>()), true)
            throw AssertionError("no exception")
        } catch (expected: SerializationException) {
        }
    }
}
