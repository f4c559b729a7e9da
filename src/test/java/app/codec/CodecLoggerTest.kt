/*
 * Tests CodecLogger, whose integer constructor argument picks the behaviour its methods carry out.
 * Each test builds it with the number for the behaviour under test. Number 0 formats and splits
 * log output read back through ShadowLog. Number 3 parses date-times for a LoadTask, 7 expires bid
 * tokens, 1 gives preference summaries, and 2 reads a connection into a permission. Number 4
 * returns remote config, 5 creates SQLite helpers, 6 sets card elevation, 9 creates codec
 * adapters, and 8 acts as an empty chunk iterator.
 */
package app.codec

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.preference.EditTextPreference
import cardshadow.RoundRectDrawable
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import datasource.DataSource
import datasource.DataSpec
import io.bidmachine.BidToken
import io.bidmachine.y0
import loader.LoadTask
import logging.LogBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sqlite.OpenHelperCallback
import sqlite.OpenHelperConfiguration
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CodecLoggerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Gives each line logged under the "BidMachineLog" tag as a (priority, message) pair, oldest
     * first.
     */
    private fun logged() = ShadowLog.getLogsForTag("BidMachineLog").map { it.type to it.msg }

    @Test
    fun sdkLogLinesAreFormattedAndSplit() {
        // Installing the logger as the global delegate routes LogBridge output to it. The finally
        // block removes it again so no other test logs through it.
        logs.Logger.delegate = CodecLogger(0)
        try {
            val bridge = LogBridge()
            // A supplied message is prefixed with "[tag] "; a null tag adds no prefix, and a null
            // value prints as "null".
            bridge.logSupplied("Ads", object : () -> Any? { override fun invoke(): Any? = "loaded" })
            bridge.logDeferred(null, object : () -> Any? { override fun invoke(): Any? = null })
            assertEquals(listOf(Log.DEBUG to "[Ads] loaded", Log.DEBUG to "null"), logged())
        } finally {
            logs.Logger.delegate = null
        }
        ShadowLog.clear()
        val logger = CodecLogger(0)
        // A bare throwable gives its stack trace alone; after a tag it starts on a new line.
        logger.reportTagged("T", IllegalStateException("bad").apply { stackTrace = emptyArray() })
        val (priority, text) = logged().single()
        assertEquals(Log.WARN, priority)
        // Stack traces print with the platform line separator, so it is normalised before
        // comparing.
        assertEquals("[T] \njava.lang.IllegalStateException: bad\n", text.replace(System.lineSeparator(), "\n"))
        ShadowLog.clear()
        // 2500 characters are printed as 1000 + 1000 + 500; exactly 1000 stay one line.
        logger.error("x".repeat(2500))
        logger.error("y".repeat(1000))
        assertEquals(listOf(1000, 1000, 500, 1000), logged().map { it.second.length })
    }

    @Test
    fun uriParserReadsTheFirstLineAsDateTime() {
        // Feeds `text` through an in-memory DataSource into a LoadTask and returns the parsed
        // result; `open` reports the whole text length as available.
        fun load(text: String): Any? {
            val source = object : DataSource {
                private val input = ByteArrayInputStream(text.toByteArray())
                override fun open(spec: DataSpec): Long = text.length.toLong()
                override fun read(buffer: ByteArray, offset: Int, length: Int): Int = input.read(buffer, offset, length)
                override fun getUri(): Uri = Uri.parse("https://time.example/utc")
                override fun close() {}
            }
            val task = LoadTask(source, DataSpec(Uri.parse("https://time.example/utc")), 5, CodecLogger(3))
            task.load()
            return task.result
        }
        // Only the first line is read: 2014-06-19T23:07:42.123Z is 1403219262123 ms. The second
        // input, 01:07:42 at +02:00, is the same instant without the fraction, so it gives
        // 1403219262000.
        assertEquals(1403219262123L, load("2014-06-19T23:07:42.123Z\nignored"))
        assertEquals(1403219262000L, load("2014-06-20T01:07:42+02:00"))
        // Text that is not a date-time reaches the caller as an IOException from `load`.
        try {
            load("yesterday")
            throw AssertionError("expected IOException")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun expiredBidTokenIsForgottenAndDestroyed() {
        // Registered under its id, the token gets its ad request destroyed, is removed from the
        // map and is logged when it expires.
        val token = BidToken("t1")
        y0.tokens["t1"] = token
        CodecLogger(7).onExpired(token)
        assertTrue(token.adRequestDestroyed)
        assertTrue("t1" !in y0.tokens)
        assertEquals("BidTokenManager: BidToken expired: t1", diagnostics.Logger.lines.last())
        try {
            // Passing anything other than a BidToken fails with ClassCastException.
            CodecLogger(7).onExpired("t2")
            throw AssertionError("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
    }

    @Test
    fun summaryPermissionConfigAndDatabase() {
        // An unset preference text gives "Not set"; a set text is returned as it is.
        assertEquals("Not set", CodecLogger(1).provideSummary(EditTextPreference(context)))
        assertEquals("kept", CodecLogger(1).provideSummary(EditTextPreference(context).apply { text = "kept" }))

        val body = byteArrayOf(8, 1)
        val connection = object : HttpURLConnection(URL("https://example.com")) {
            override fun getInputStream() = ByteArrayInputStream(body)
            override fun connect() {}
            override fun disconnect() {}
            override fun usingProxy() = false
        }
        // The connection body is read whole into the permission's bytes.
        val permission = CodecLogger(2).process(connection) as io.bidmachine.protobuf.rendering.RenderingTaskPermission
        assertTrue(permission.bytes!!.contentEquals(body))

        assertEquals(com.google.firebase.perf.config.RemoteConfigManager.getInstance(), CodecLogger(4).get())

        var created = 0
        val callback = object : OpenHelperCallback(1) {
            override fun onCreate(db: SQLiteDatabase) { created++; db.execSQL("CREATE TABLE t (x INTEGER)") }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // With this configuration, the database file is created under `noBackupFilesDir` rather
        // than the default database directory.
        val helper = CodecLogger(5).create(OpenHelperConfiguration(context, "work.db", callback, true, false))
        val db = helper.writableDatabase
        // Opening the writable database runs the version-1 onCreate exactly once.
        assertEquals(1, created)
        assertEquals(File(context.noBackupFilesDir, "work.db").path, db.path)
        db.close()
    }

    @Test
    fun cardElevationSetsShadowPadding() {
        val card = CardView(context)
        // A content padding of 8 on every side is the baseline that the shadow padding is added
        // to.
        card.mContentPadding.set(8, 8, 8, 8)
        val drawable = RoundRectDrawable(10f, 2f)
        val delegate = DelegateWrapper(card).apply { primary = drawable }
        val logger = CodecLogger(6)
        // Without compat padding only the content padding remains.
        logger.updateElevation(delegate, 4f)
        // The elevation is stored on the drawable whether or not compat padding is on.
        assertEquals(4f, drawable.elevation)
        assertEquals(8, card.paddingLeft)

        card.useCompatPadding = true
        logger.updateElevation(delegate, 4f)
        // Horizontal: 4 + (1 - cos 45) * 10 = 6.93 -> 7; vertical: 6 + 2.93 = 8.93 -> 9 (corner overlap prevented).
        assertEquals(listOf(15, 17, 15, 17), listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom))
        assertTrue(drawable.useCompatPadding)
    }

    @Test
    fun codecAdaptersWrapAStartedCodec() {
        val format = android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
        // Both configuration types yield a started codec, so an input buffer index can be dequeued
        // at once; each adapter is released afterwards.
        val codecAdapter = CodecLogger(9).createAdapter(mediacodec.CodecConfiguration(exocodec.CodecInfo("c2.android.aac.decoder", false), format, null, null))
        assertTrue(codecAdapter.dequeueInputBufferIndex() >= 0)
        codecAdapter.release()

        val bundled = CodecLogger(9).createAdapter(adapter.AdapterConfiguration(exocodec.CodecInfo("c2.android.aac.decoder", true), format, null, null, null))
        assertTrue(bundled.dequeueInputBufferIndex() >= 0)
        bundled.release()
        // Codec info of another type fails before any codec is created.
        try {
            CodecLogger(9).createAdapter(adapter.AdapterConfiguration("c2.android.aac.decoder", format, null, null, null))
            throw AssertionError("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
    }

    @Test
    fun chunkIteratorIsAlwaysEmpty() {
        val logger = CodecLogger(8)
        // `next` is always false, and asking for a chunk start time throws NoSuchElementException.
        assertEquals(false, logger.next())
        try {
            logger.chunkStartTimeUs()
            throw AssertionError("expected NoSuchElementException")
        } catch (expected: NoSuchElementException) {
        }
    }
}
