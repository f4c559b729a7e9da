/*
 * Tests that each build a DispatchHolder through a different constructor, to cover separate roles.
 * One forwards child media-source events to a listener through a SourceList handler, with the
 * window index shifted by the child's offset. The others load an extractor class by name, build
 * caption tracks from formats and a TrackIdGenerator, remap banner timeout errors by creative
 * type, and pass user data to caption sinks only when a box carries the right header. Each test
 * makes its own holder and fakes, so no state passes between tests.
 */
package app.dispatch3

import android.os.Handler
import android.os.Looper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2
import common.HandlerWrapper
import extractor.Extractor
import formats.FormatBuilder
import loaders.ExtensionLoader
import media.OutputProvider
import media.SampleSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.SourceHolder
import playback.SourceList
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaSourceListener
import source.PeriodId
import ts.TrackIdGenerator
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This has a single String constructor, so an ExtensionLoader given String::class.java can build
 * it by reflection, and the name shows which argument reached it.
 */
class FoundExtractor(val name: String) : Extractor

@RunWith(RobolectricTestRunner::class)
class DispatchHolderMediaTest {
    @Test
    fun childSourceEventsReachThePlayerWithTheirWindowOffsetAndPeriod() {
        // Each event is recorded as "kind window periodUid", so one string list captures the
        // mapping of both window and period.
        val events = ArrayList<String>()
        fun log(kind: String, window: Int, id: PeriodId?) = events.add("$kind $window ${id?.periodUid}")
        val listener = object : MediaSourceListener {
            override fun onLoadStarted(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData) =
                log("started", windowIndex, mediaPeriodId).let {}
            override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) =
                log("completed", windowIndex, mediaPeriodId).let {}
            override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) =
                log("canceled", windowIndex, mediaPeriodId).let {}
            override fun onLoadError(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) =
                log("error", windowIndex, mediaPeriodId).let {}
            override fun onLoadRetry(
                windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData,
                error: IOException, wasCanceled: Boolean,
            ) = log("retry", windowIndex, mediaPeriodId).let {}
            override fun onMediaDataEvent(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: MediaLoadData) =
                log("data", windowIndex, mediaPeriodId).let {}
        }
        // The child's offset is 5, so a child window 2 becomes 7 for the player; only
        // PeriodId("p", 3) is listed as active.
        val child = SourceHolder("child", 5).apply { activePeriodIds.add(PeriodId("p", 3)) }
        // The SourceList posts through a handler on the main looper, so events wait until that
        // looper runs.
        val holder = DispatchHolder(0, child, SourceList(HandlerWrapper(Handler(Looper.getMainLooper())), listener))
        holder.onLoadStarted(2, PeriodId("p", 3), MediaLoadData())
        holder.onLoadCompleted(2, PeriodId("p", 4), LoadEventInfo(), MediaLoadData())
        holder.onMediaDataEvent(1, null, MediaLoadData())
        // Four events go in. The expected list drops the completed event for PeriodId("p", 4),
        // passes the null period through as null, and turns the ids ("p", 3) and ("q", 3) into
        // pairs with the child's uid.
        holder.onLoadRetry(0, PeriodId("q", 3), LoadEventInfo(), MediaLoadData(), IOException(), false)
        // Nothing is delivered before the event handler runs.
        assertEquals(emptyList<String>(), events)
        // Idling the main looper runs the posted deliveries in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("started 7 Pair{child p}", "data 6 null", "retry 5 Pair{child q}"), events)
    }

    @Test
    fun missingExtensionIsRememberedAndAFoundOneIsBuilt() {
        // The class can't be found, so createExtractor returns null and the holder's AtomicBoolean
        // in secondary is set to true.
        val missing = DispatchHolder(ExtensionLoader("no.such.Extractor"))
        assertNull(missing.createExtractor())
        assertTrue((missing.secondary as AtomicBoolean).get())

        // Gives the class name plus its constructor parameter types; the arguments passed to
        // createExtractor become the constructor arguments.
        val found = DispatchHolder(ExtensionLoader(FoundExtractor::class.java.name, String::class.java))
        assertEquals("flac", (found.createExtractor("flac") as FoundExtractor).name)
        try {
            // An Int doesn't match the String constructor, and that reflection failure comes out
            // as an IllegalStateException with a fixed message.
            found.createExtractor(1)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Unexpected error creating extractor", e.message)
        }
    }

    @Test
    fun captionTracksTakeTheGeneratorsIdsAndRejectOtherMimeTypes() {
        val formats = ArrayList<Any?>()
        // Every track must be requested with type 3; each sink returned records the formats it
        // receives.
        val output = OutputProvider { _, type ->
            assertEquals(3, type)
            SampleSink { formats.add(it) }
        }
        val own = androidx.media3.common.b_2("cc1", 1, 0, "application/cea-608", emptyList(), 2)
        val unnamed = androidx.media3.common.b_2(null, 0, 0, "application/cea-708", emptyList(), 1)
        DispatchHolder(listOf(own, unnamed), 0).buildCaptionTracks(output, TrackIdGenerator(256, 10, 1))
        // The format with an id keeps "cc1"; the one without gets "256/11" from
        // TrackIdGenerator(256, 10, 1).
        assertEquals(listOf("cc1", "256/11"), formats.map { (it as FormatBuilder).id })

        val video = androidx.media3.common.b_2(null, 0, 0, "video/avc", emptyList(), 0)
        try {
            // Any MIME type other than a caption type is rejected, and the message names that
            // type.
            DispatchHolder(listOf(video), 0).buildCaptionTracks(output, TrackIdGenerator(256, 10, 1))
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Invalid closed caption MIME type provided: video/avc", e.message)
        }
    }

    @Test
    fun bannerTimeoutsForwardOnlyForVastMraidAndStatic() {
        val forwarded = ArrayList<a_2>()
        // Only o records anything, so forwarded lists exactly the errors the holder passes on.
        val listener = object : g_2 {
            override fun a() {}
            override fun j(internalError: c_2) {}
            override fun o(error: a_2) {
                forwarded.add(error)
            }
        }
        val banner = j0_2("Banner", null)
        val holder = DispatchHolder(0, listener, banner)
        // The same MRAID timeout is sent once for each of five creative types. Only VAST and
        // STATIC forward it, each remapped to its own timeout error; null, TEMPLATE_VAST and
        // UNKNOWN forward nothing.
        for (type in listOf(null, m_2.VAST, m_2.STATIC, m_2.TEMPLATE_VAST, m_2.UNKNOWN)) {
            banner.creativeType = type
            holder.o(a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
        }
        assertEquals(listOf(a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR, a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR), forwarded)
    }

    @Test
    fun userDataReachesTheCaptionTracksOnlyWithTheGa94Header() {
        val received = ArrayList<Long>()
        val built = ArrayList<bidformats.TrackFormatBuilder>()
        // The provider ignores its arguments and returns a sink that records each built format and
        // each sample's time.
        val provider = tracks.TrackProvider { _, _ ->
            object : tracks.CaptionSink {
                override fun format(format: Any) = built.add(format as bidformats.TrackFormatBuilder).let {}
                override fun sampleData(data: bytes.ParsableBytes, timeUs: Long) = received.add(timeUs).let {}
            }
        }
        val format = io.bidmachine.media3.common.b_2(0, 0, "application/cea-608", emptyList(), 1)
        val holder = DispatchHolder(listOf(format), 24)
        holder.buildCaptionTracksMedia3(provider, TrackIdGenerator(1, 3, 1))
        // A single track is built, with id "1/3" from TrackIdGenerator(1, 3, 1) and container type
        // video/mp2t.
        assertEquals(listOf("1/3" to "video/mp2t"), built.map { it.id to it.containerMimeType })

        // Every box built here has the same bytes except the type byte that follows the header
        // bytes.
        fun box(type: Int) = bytes.ParsableBytes(byteArrayOf(0, 0, 1, 0xB2.toByte(), 0x47, 0x41, 0x39, 0x34, type.toByte(), 0))
        holder.handleEmsgBox(5L, box(3))
        holder.handleEmsgBox(6L, box(4))
        holder.handleEmsgBox(7L, bytes.ParsableBytes(ByteArray(8)))
        // Only the type-3 box at time 5 reaches the sink; the type-4 box and the eight zero bytes
        // are dropped.
        assertEquals(listOf(5L), received)
    }
}
