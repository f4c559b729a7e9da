/*
 * Covers three things: ExclusiveRunner, which hands tasks to a backing executor one at a time;
 * DispatchRunnable kinds 26 and 23; and the start-up profile installer. The runner tests capture
 * the forwarded runnables in a deque and run them by hand, so the order of hand-over can be seen.
 * The kind 26 tests pass a seek map to a MediaPeriodState and check the fields it sets and the
 * listener calls it makes. Kind 23 copies device fields into an InitRequest builder.
 */
package com.pubmatic.sdk.common.cache

import U3.ExclusiveRunner
import android.content.Context
import androidx.media3.extractor.metadata.icy.IcyHeaders
import io.bidmachine.DeviceInfo
import io.bidmachine.protobuf.InitRequest
import m2.MediaPeriodState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import u2.SeekableTimeline
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RunnerDispatchTest {
    /**
     * The value these tests treat as an unset duration; a seek map holding it, with no known
     * length, makes the period live.
     */
    private val unset = -9223372036854775807L

    /**
     * Builds a timeline with the given duration that is always seekable, so any unseekable result
     * comes from the period's own handling.
     */
    private fun map(durationUs: Long) = object : SeekableTimeline {
        override val durationUs = durationUs
        override val isSeekable = true
    }

    @Test
    fun serialRunnersHandOverOneTaskAtATimeAndGoOnAfterAThrowingTask() {
        for (kind in listOf(24, 27)) {
            val backing = ArrayDeque<Runnable>()
            // The executor only queues each runnable in backing, and nothing runs until the test
            // polls it.
            val runner = ExclusiveRunner(Executor { backing.add(it) }, kind)
            val ran = mutableListOf<String>()
            runner.execute { ran += "a"; throw IllegalStateException("boom") }
            runner.execute { ran += "b" }
            // Two tasks were submitted, but only one runnable reached the executor; the second
            // waits inside the runner until the first ends.
            assertEquals("kind $kind", 1, backing.size)
            // The first task's exception reaches the caller of run(), yet the next check shows the
            // runner still handed task b over.
            assertThrows(IllegalStateException::class.java) { backing.poll()!!.run() }
            assertEquals("kind $kind", 1, backing.size)
            backing.poll()!!.run()
            assertEquals(listOf("a", "b"), ran)
            assertTrue(backing.isEmpty())
            // With the queue drained, a new task goes straight to the executor again, so the
            // runner returns to idle after its last task.
            runner.execute { ran += "c" }
            backing.poll()!!.run()
            assertEquals(listOf("a", "b", "c"), ran)
        }
    }

    @Test
    fun seekMapBeforePreparingFinishesPreparationAndIcyHeadersMakeItUnseekable() {
        val calls = mutableListOf<Triple<Long, Boolean, Boolean>>()
        // The listener receives the duration, the seekable flag and the live flag, stored in each
        // Triple in that order.
        val period = MediaPeriodState { d, s, l -> calls += Triple(d, s, l) }
        // Setting icyHeaders before the seek map arrives is what makes the stored map unseekable
        // below.
        period.icyHeaders = IcyHeaders()
        DispatchRunnable(26, period, map(10_000L)).run()
        assertFalse(period.seekMap!!.isSeekable)
        // The stored seek map is not the one passed in: it is unseekable and reports the unset
        // duration, while the period's own durationUs keeps the 10,000 from the passed map.
        assertEquals(unset, period.seekMap!!.durationUs)
        assertEquals(10_000L, period.durationUs)
        assertFalse(period.isLive)
        // dataType is 1 for this non-live period and 7 for the live one in the next test.
        assertEquals(1, period.dataType)
        assertTrue(period.prepared)
        // Because the period was not yet prepared, this single run calls the listener once and
        // sets prepared.
        assertEquals(listOf(Triple(10_000L, false, false)), calls)
    }

    @Test
    fun seekMapAfterPreparingGoesToTheListenerAndUnknownLengthAndDurationMeanLive() {
        val calls = mutableListOf<Triple<Long, Boolean, Boolean>>()
        val period = MediaPeriodState { d, s, l -> calls += Triple(d, s, l) }
        // Marking the period prepared first means the map is stored exactly as given, since no
        // icyHeaders are set.
        period.prepared = true
        val live = map(unset)
        DispatchRunnable(26, period, live).run()
        assertSame(live, period.seekMap)
        // An unset duration with an unknown length makes the period live, which also sets dataType
        // to 7.
        assertTrue(period.isLive)
        assertEquals(7, period.dataType)
        // A known length makes the same unset duration a non-live period.
        period.isLengthKnown = true
        DispatchRunnable(26, period, live).run()
        assertFalse(period.isLive)
        assertEquals(1, period.dataType)
        // Each kind 26 run calls the listener once with the unset duration and seekable true; the
        // live flag follows isLengthKnown.
        assertEquals(listOf(Triple(unset, true, true), Triple(unset, true, false)), calls)
    }

    @Test
    fun initRequestSkipsAMissingModelOrHardwareVersion() {
        val device = DeviceInfo(null, null)
        // model is set to null explicitly before the first run, whatever the constructor put
        // there.
        device.model = null
        // ShadowBuild.setHardware changes what android.os.Build.HARDWARE reports, and that is
        // where the builder's hwv comes from here.
        ShadowBuild.setHardware("hw1")
        val builder = InitRequest.Builder()
        DispatchRunnable(23, device, builder).run()
        // A null model leaves the builder's model null while the hardware value is still copied,
        // so each field is checked on its own.
        assertNull(builder.model)
        assertEquals("hw1", builder.hwv)
        device.model = "Pixel"
        ShadowBuild.setHardware(null)
        val second = InitRequest.Builder()
        DispatchRunnable(23, device, second).run()
        assertEquals("Pixel", second.model)
        // The reverse case: the model is copied, and a null hardware value leaves hwv null, with
        // no exception from either null.
        assertNull(second.hwv)
    }

    @Test
    fun profileInstallRunsFiveToSixSecondsAfterTheFirstFrameOffTheMainThread() {
        // The system creates the app's start-up provider, which runs the profile installer's initializer; it waits for a frame.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // Idling 100 ms and then 4,899 ms brings the main looper to 4,999 ms of simulated time, so
        // the delayed install has not started yet.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper(4_899, TimeUnit.MILLISECONDS)
        // A real 200 ms sleep gives any other thread time to log before the test asserts that
        // nothing has been logged.
        Thread.sleep(200)
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty())
        // Another 1,200 ms takes the looper to 6,199 ms, past the six-second mark, so the install
        // is now released.
        ShadowLooper.idleMainLooper(1_200, TimeUnit.MILLISECONDS)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for at most 5,000 ms of wall time, because the write is awaited in
        // real time; if nothing is logged, single() below fails.
        while (ShadowLog.getLogsForTag("ProfileInstaller").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The test app has no baseline profile, so the write ends in that result.
        assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", ShadowLog.getLogsForTag("ProfileInstaller").single().msg)
    }
}
