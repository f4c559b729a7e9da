/*
 * Tests that each build a DispatchHolder through a different constructor and check one behaviour
 * with small fakes whose fields are read back afterwards. They cover a shortcut task continuation,
 * atomic file writes with a backup, window-inset dispatch through a view group, BasicChannel
 * replies, removal of a queued settings generation, routing of analytics events, program-table
 * parsing, event-message encoding, and trigger-registration error handling. The remaining tests
 * cover posting through a handler and a cached toString. Tests that post to the main looper must
 * idle it before the effects become visible.
 */
package app.dispatch3

import android.graphics.Insets
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.viewpager.widget.l
import bridge.HandlerBridge
import channels.BasicChannel
import com.google.android.gms.games.internal.v2.appshortcuts.zzg
import com.google.android.gms.internal.games_v2.zzhd
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzog
import com.google.android.gms.tasks.Task
import engine.DartExecutor
import hub.EventHub
import messaging.StandardMessageCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parsing.ByteReader
import ts.TransportStreamExtractor
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DispatchHolderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Fake Task: it counts as successful only when a result is given, so null stands for failure.
     */
    private fun task(result: zzg?) = object : Task<zzg>() {
        override fun isSuccessful() = result != null
        override fun getResult() = result
    }

    @Test
    fun shortcutsThenKeepsASuccessAndFallsBackToTheStoredListsOnFailure() {
        val done = zzg(zzhd.zzi(), zzhd.zzi(), zzhd.zzi(), zzhd.zzi())
        val dynamic = zzhd(listOf("d1"))
        // On success the continuation hands back the very same object, which assertSame checks.
        assertSame(done, DispatchHolder(10, dynamic, null).then(task(done)))

        // On failure a new value is built from the holder's stored lists instead; the !! asserts
        // it is not null.
        val fallback = DispatchHolder(10, dynamic, null).then(task(null))!!
        assertEquals(listOf("d1"), fallback.a)
        // A missing pinned list becomes empty, and nothing is to be removed.
        assertEquals(emptyList<Any>(), fallback.c)
        assertEquals(emptyList<Any>(), fallback.b + fallback.d)
    }

    @Test
    fun atomicWriteKeepsThePreviousCopyAsBackup() {
        val file = File(folder.root, "data.json").apply { writeText("old") }
        val holder = DispatchHolder(file)
        // use closes the stream before the checks, so the files are read only after the write has
        // finished.
        holder.openAtomicWriteStream().use { it.write("new".toByteArray()) }
        val backup = File(folder.root, "data.json.bak")
        // The first write leaves the earlier "old" content in data.json.bak.
        assertEquals("old", backup.readText())
        assertEquals("new", file.readText())

        // An existing backup is kept and the current file is replaced.
        holder.openAtomicWriteStream().use { it.write("newer".toByteArray()) }
        assertEquals("old", backup.readText())
        assertEquals("newer", file.readText())
    }

    @Test
    fun atomicWriteCreatesAMissingDirectoryOrFails() {
        val nested = File(folder.root, "a/b/data.json")
        // Neither a nor b exists yet; opening the stream creates them before it writes.
        DispatchHolder(nested).openAtomicWriteStream().use { it.write(1) }
        assertTrue(nested.exists())

        // The parent path is a regular file, so no directory can be made there, and the expected
        // IOException names the target file.
        val blocked = File(folder.newFile("plain"), "data.json")
        try {
            DispatchHolder(blocked).openAtomicWriteStream()
            fail()
        } catch (e: IOException) {
            assertEquals("Couldn't create $blocked", e.message)
        }
    }

    /**
     * Only the left and top system-window insets are set; right and bottom stay 0.
     */
    private fun insets(left: Int, top: Int) =
        WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, 0, 0)).build()

    @Suppress("DEPRECATION")
    @Test
    fun pagerInsetsAreTheSmallestEachChildLeaves() {
        val context = RuntimeEnvironment.getApplication()
        val pager = l(context)
        var childCalls = 0
        // The first child has no listener; the second counts its calls and keeps left but sets top
        // to 0. For insets (5, 24) the plain child leaves (5, 24) and the second leaves (5, 0);
        // the expected result (5, 0) takes the smallest on each side.
        pager.addView(View(context))
        pager.addView(View(context).apply {
            setOnApplyWindowInsetsListener { _, insets ->
                childCalls++
                insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, 0, 0, 0)
            }
        })
        val result = pager.dispatchApplyWindowInsets(insets(5, 24))
        assertEquals(5, result.systemWindowInsetLeft)
        assertEquals(0, result.systemWindowInsetTop)

        // A pager that fits system windows consumes the insets, and its children never see them.
        childCalls = 0
        pager.fitsSystemWindows = true
        assertTrue(pager.dispatchApplyWindowInsets(insets(5, 24)).isConsumed)
        assertEquals(0, childCalls)
    }

    @Test
    fun basicChannelRepliesWithTheHandlersAnswerOrNullWhenItThrows() {
        val messenger = DartExecutor()
        val codec = StandardMessageCodec()
        // A handler that throws still produces a reply, decoded as null, rather than leaving the
        // sender without an answer.
        BasicChannel(messenger, "echo", codec).setMessageHandler { message, reply ->
            if (message == "boom") throw IllegalStateException("boom")
            reply.reply("got $message")
        }
        val replies = ArrayList<Any?>()
        // No looper is idled, so both replies are expected to arrive before send returns.
        messenger.send("echo", codec.encodeMessage("hi")) { replies.add(codec.decodeMessage(it)) }
        messenger.send("echo", codec.encodeMessage("boom")) { replies.add(codec.decodeMessage(it)) }
        assertEquals(listOf("got hi", null), replies)
    }

    @Test
    fun settingsReplyRemovesItsGeneration() {
        val hub = EventHub()
        val first = platform.ConfigGeneration(1)
        hub.queue.add(first)
        hub.queue.add(platform.ConfigGeneration(2))
        // Replying removes only the generation this holder was given, and generation 2 stays
        // queued.
        DispatchHolder(0, first, hub).reply(null)
        assertEquals(listOf(2), hub.queue.map { (it as platform.ConfigGeneration).generation })
    }

    @Test
    fun analyticsEventsGoToTheClxOrTheBreadcrumbReceiver() {
        val clx = EventHub()
        val holder = DispatchHolder(0, clx, null)
        val breadcrumbs = HandlerBridge(holder, 0)
        holder.secondary = breadcrumbs
        // An event whose params carry "_o" set to "clx" goes to the clx hub.
        holder.onAnalyticsMessage(1, Bundle().apply {
            putString("name", "purchase")
            putBundle("params", Bundle().apply { putString("_o", "clx") })
        })
        // An event with no such param goes to the breadcrumb receiver, and a bundle with no name
        // goes nowhere.
        holder.onAnalyticsMessage(2, Bundle().apply { putString("name", "level_up") })
        holder.onAnalyticsMessage(3, Bundle())
        assertEquals(listOf("purchase"), clx.events.map { it.first })
        assertEquals(listOf("level_up"), breadcrumbs.events.map { it.first })
    }

    @Test
    fun programTableRegistersOneReaderPerNewProgramPid() {
        val extractor = TransportStreamExtractor()
        extractor.readers.put(0, "pat")
        extractor.readers.put(0x101, "known")
        val holder = DispatchHolder(extractor)
        // Header (table 0, syntax bit), 6 skipped bytes, then programs 0 (network), 1 -> 0x100, 2 -> 0x101.
        val section = byteArrayOf(0, 0x80.toByte(), 0, 0, 0, 0, 0, 0,
            0, 0, 0xE0.toByte(), 0x10, 0, 1, 0xE1.toByte(), 0, 0, 2, 0xE1.toByte(), 1)
        holder.consume(ByteReader(section))
        // Only PID 0x100 gets a new reader and counts as pending; 0x101 keeps its existing reader,
        // and the program-table reader at 0 is removed.
        assertEquals(1, extractor.pendingCount)
        assertTrue(extractor.readers.get(0x100) is ts.SectionReaderAdapter)
        assertEquals("known", extractor.readers.get(0x101))
        assertNull(extractor.readers.get(0))

        // A section without the syntax bit is ignored.
        holder.consume(ByteReader(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0xE2.toByte(), 0)))
        // The count stays at 1, so nothing from the second section was registered.
        assertEquals(1, extractor.pendingCount)
    }

    @Test
    fun eventMessagesEncodeWithoutEarlierMessages() {
        val holder = DispatchHolder(0)
        holder.encode(EventMessage("urn:long-scheme", "value", 1, 2, byteArrayOf(9, 9)))
        // The output holds only the second message: "s" and a zero byte, a null value written as
        // an empty string with its zero byte, then 3 and 4 as big-endian 8-byte values, then the
        // data byte 7. The first message leaves no trace.
        val bytes = holder.encode(EventMessage("s", null, 3, 4, byteArrayOf(7)))
        assertArrayEquals(byteArrayOf('s'.code.toByte(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 4, 7), bytes)
    }

    @Test
    fun retriableTriggerErrorsBackOffWithDoublingDelays() {
        val service = zzib()
        val source = zzli(service)
        val holder = DispatchHolder(source, zzog(7, 100L))
        holder.handleTriggerRegistrationError(IllegalStateException("x"))
        holder.handleTriggerRegistrationError(IllegalStateException("x"))
        // Each retriable error schedules one more entry; after two of them l is expected at 4.
        assertEquals(2, source.D0().size)
        assertEquals(4, source.l)

        // Past the limit the delay resets and nothing more is scheduled.
        source.l = 11
        holder.handleTriggerRegistrationError(IllegalStateException("x"))
        assertEquals(1, source.l)
        assertEquals(3, source.D0().size)
    }

    @Test
    fun flaggedTriggerErrorsAreRetriedLaterOrDropped() {
        // Enables one flag on the service, which switches these errors to the flagged handling
        // checked below.
        val service = zzib().apply { e.enabled.add(com.google.android.gms.measurement.internal.zzfx.T0) }
        val source = zzli(service).apply { l = 4 }
        val holder = DispatchHolder(source, zzog(7, 100L))
        holder.handleTriggerRegistrationError(IllegalStateException("Background restricted"))
        assertEquals(1, source.l)
        assertTrue(source.p)
        assertEquals(1, source.D0().size)
        assertNull(source.m)

        // A SecurityException other than the device-config one drops the URI and records it.
        holder.handleTriggerRegistrationError(SecurityException("denied"))
        assertEquals(false, source.p)
        assertEquals(1, source.D0().size)
        // The dropped URI is saved with the source 7 and timestamp 100 that were given to zzog(7,
        // 100L).
        val saved = service.f.uriSources.bundle
        assertArrayEquals(intArrayOf(7), saved.getIntArray("uriSources"))
        assertArrayEquals(longArrayOf(100L), saved.getLongArray("uriTimestamps"))
    }

    @Test
    fun audioDisabledIsPostedToTheAnalyticsCollectorOnlyWithAHandler() {
        val collector = events.EventCollector()
        val listener = adapters.ListenerAdapter(adapters.ListenerAdapter.Host(collector))
        // With no handler nothing is posted; the second holder posts through the main-looper
        // handler, so nothing arrives until the looper is idled.
        DispatchHolder(0, null, listener).postSettingsUpdate(stats.StatsRecord())
        DispatchHolder(0, android.os.Handler(android.os.Looper.getMainLooper()), listener).postSettingsUpdate(stats.StatsRecord())
        assertEquals(emptyList<Int>(), collector.sent.map { it.first })
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one event, 1013, arrives, which comes from the holder that had a handler.
        assertEquals(listOf(1013), collector.sent.map { it.first })
    }

    @Test
    fun namedHolderTextIsMadeOnceFromItsName() {
        val holder = DispatchHolder("ads-log")
        val text = holder.toString()
        // The text is the name, " @", and the hex hash code.
        assertEquals("ads-log @" + Integer.toHexString(holder.hashCode()), text)
        holder.primary = "renamed"
        // Changing primary afterwards doesn't change the text: the same String instance comes
        // back, so it was built once and kept.
        assertSame(text, holder.toString())
    }
}
