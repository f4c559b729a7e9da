/*
 * Robolectric tests for Loader, which runs a Loadable on its own thread and reports completion,
 * cancellation or errors to a LoadCallback once the main looper runs. PercentileTracker and
 * SampleComparator are tested here as well. BytesSource serves a byte array as a DataSource and
 * records whether it was closed. Recorder turns each callback into a string and answers errors
 * with a fixed retry action. Because loads run off the test thread, idleUntil alternates idling
 * the main looper with short sleeps until a condition holds.
 */
package loader

import android.net.Uri
import android.os.Looper
import datasource.DataSource
import datasource.DataSpec
import io.bidmachine.protobuf.Waterfall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retry.RetryAction
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoaderTest {
    /**
     * Each open rewinds to the start and reports the full length; read returns -1 once the data is
     * used up, which is how a DataSource signals the end of input.
     */
    class BytesSource(private val uri: Uri?, private val data: ByteArray) : DataSource {
        private var pos = 0
        var closed = false
        override fun open(spec: DataSpec): Long { pos = 0; return data.size.toLong() }
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (pos >= data.size) return -1
            val n = minOf(length, data.size - pos)
            System.arraycopy(data, pos, buffer, offset, n)
            pos += n
            return n
        }
        override fun getUri(): Uri? = uri
        override fun close() { closed = true }
    }

    /** Records each outcome and answers errors with [policy]. */
    class Recorder(private val policy: RetryAction) : LoadCallback {
        val events = ArrayList<String>()
        val errors = ArrayList<IOException>()
        override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) { events += "completed" }
        override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) { events += "canceled released=$released" }
        override fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryAction {
            events += "error $errorCount"; errors += error; return policy
        }
    }

    /**
     * Up to 2000 rounds with 5 ms sleeps, roughly ten seconds, before the test fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /**
     * Turns a stream into text of the form uri=content, so a result shows both the URI and the
     * bytes read.
     */
    private val parser = UriParser { uri, stream -> "$uri=" + stream.readBytes().decodeToString() }

    @Test
    fun loadsAndParsesThroughLoadTaskAndCountsBytes() {
        val source = BytesSource(Uri.parse("file://a/b"), "hello".toByteArray())
        // LoadTask opens the source, hands its URI and stream to the parser, and keeps the parsed
        // value in result.
        val task = LoadTask(source, DataSpec(Uri.parse("file://a/b")), 4, parser)
        val callback = Recorder(Loader.DEFAULT_RETRY_POLICY)
        val loader = Loader("test")

        loader.startLoading(task, callback, 3)
        assertTrue(loader.isLoading())
        idleUntil { callback.events.isNotEmpty() }

        assertEquals(listOf("completed"), callback.events)
        assertEquals("file://a/b=hello", task.result)
        // task.dataSource counts the bytes read through it: five for hello.
        assertEquals(5L, task.dataSource.bytesRead)
        // The task closes its source once parsing ends.
        assertTrue(source.closed)
        assertFalse(loader.isLoading())
    }

    @Test
    fun retriesWithBackOffAndSurfacesErrorsPastTheMinimumCount() {
        var attempts = 0
        val flaky = object : Loadable {
            override fun cancelLoad() {}
            // Fails on the first two calls and succeeds from the third.
            override fun load() { if (++attempts <= 2) throw IOException("fail $attempts") }
        }
        val callback = Recorder(Loader.DEFAULT_RETRY_POLICY)
        val loader = Loader("test")

        // The last argument, 1, is the minimum retry count the comments below refer to.
        loader.startLoading(flaky, callback, 1)
        idleUntil { attempts == 2 && callback.events.size == 2 }
        // The first retry starts at once; within the minimum retry count no error surfaces.
        assertEquals(listOf("error 1", "error 2"), callback.events)
        // The second failure waits 1 s and now passes the minimum count.
        try { loader.maybeThrowError(); fail() } catch (e: IOException) { assertEquals("fail 2", e.message) }
        // The sleep and idle show that the third attempt has not started: the one-second wait runs
        // on the main looper's fake clock, not on wall time.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, attempts)

        // Advancing the fake clock by the back-off starts the third attempt, which succeeds, after
        // which maybeThrowError no longer throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { callback.events.size == 3 }
        assertEquals("completed", callback.events[2])
        loader.maybeThrowError()
    }

    @Test
    fun unexpectedFailureIsWrappedAndAFatalPolicyIsKeptUntilTheNextLoad() {
        val source = BytesSource(null, ByteArray(0))
        // A fatal retry policy stops the loader after the first error instead of retrying.
        val callback = Recorder(Loader.RETRY_POLICY_FATAL)
        val loader = Loader("test")

        loader.startLoading(LoadTask(source, DataSpec(Uri.EMPTY), 0, parser), callback, 5)
        idleUntil { callback.events.isNotEmpty() }

        // The null URI fails inside LoadTask, which still closes its stream.
        assertTrue(source.closed)
        val error = callback.errors[0]
        assertTrue(error is UnexpectedLoaderException)
        assertTrue(error.message!!.startsWith("Unexpected NullPointerException: "))
        // The fatal error is kept: hasFatalError stays true and maybeThrowError rethrows the same
        // exception object until another load starts.
        assertTrue(loader.hasFatalError())
        assertFalse(loader.isLoading())
        try { loader.maybeThrowError(); fail() } catch (e: IOException) { assertSame(error, e) }

        // Starting a new load clears the fatal state at once, before that load runs.
        loader.startLoading(LoadTask(BytesSource(Uri.EMPTY, ByteArray(1)), DataSpec(Uri.EMPTY), 0, parser), callback, 5)
        assertFalse(loader.hasFatalError())
        idleUntil { callback.events.size == 2 }
        assertEquals("completed", callback.events[1])
    }

    @Test
    fun cancelAndReleaseInterruptTheLoadAndReleaseRunsItsCallbackOnTheLoaderThread() {
        // A var so the second load can wait on a fresh latch.
        var started = java.util.concurrent.CountDownLatch(1)
        val blocking = object : Loadable {
            override fun cancelLoad() {}
            // Swallows the interrupt so the load simply returns; the callback still reports it as
            // canceled, not completed.
            override fun load() { started.countDown(); try { Thread.sleep(10_000) } catch (e: InterruptedException) {} }
        }
        val callback = Recorder(Loader.DEFAULT_RETRY_POLICY)
        val loader = Loader("test")
        loader.startLoading(blocking, callback, 0)
        started.await()
        // cancel interrupts the running load, and its canceled callback with released=false
        // arrives through the main looper.
        loader.cancel()
        idleUntil { callback.events.isNotEmpty() }
        assertEquals("canceled released=false", callback.events.removeAt(0))
        assertFalse(loader.isLoading())

        started = java.util.concurrent.CountDownLatch(1)
        loader.startLoading(blocking, callback, 0)
        started.await()

        var releasedOn: String? = null
        // release reports the canceled load with released=true before it returns, shuts the
        // executor down, and runs the given runnable on the loader thread, whose name includes the
        // loader name test.
        loader.release { releasedOn = Thread.currentThread().name }
        assertEquals(listOf("canceled released=true"), callback.events)
        assertTrue(loader.executor.service.isShutdown)
        idleUntil { releasedOn != null }
        assertEquals("ExoPlayer:Loader:test", releasedOn)
        // Idling afterwards shows that no further callback arrives once the loader is released.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, callback.events.size)
    }

    @Test
    fun percentileTrackerGivesTheWeightedMedianOfTheLatestSamples() {
        val tracker = PercentileTracker()
        // An empty tracker reports NaN.
        assertTrue(tracker.percentile.isNaN())
        // The first argument is a sample's size and the second its value. Sizes add up into
        // totalWeight, which stays at 2000 here once samples are trimmed.
        tracker.add(300, 5f)
        tracker.add(900, 1f)
        // Sorted by weight: size 900 at 1.0 already reaches half of 1200.
        assertEquals(1f, tracker.percentile, 0f)
        // 2300 in total: the oldest sample (300) goes whole.
        tracker.add(1100, 9f)
        assertEquals(2000, tracker.totalWeight)
        assertEquals(2, tracker.samples.size)
        // 2500: the oldest (900) only shrinks, by the 500 excess.
        tracker.add(500, 9f)
        assertEquals(2000, tracker.totalWeight)
        // Samples are WeightedSample entries, and index orders them by age; the oldest one left is
        // the 900 sample cut down to 400.
        assertEquals(400, (tracker.samples.minByOrNull { (it as WeightedSample).index } as WeightedSample).size)
        // Sorted by value, the 400 at 1.0 falls short of half of 2000, and the next sample, at
        // 9.0, reaches it.
        assertEquals(9f, tracker.percentile, 0f)
    }

    @Test
    fun sampleComparatorOrdersPricesDescendingAndPairsByDifference() {
        // SampleComparator chooses what it compares by its index. 4 and 2 order ad units and bid
        // entries by price, descending. 3 orders keyed entries by key. 9 compares pairs by the gap
        // between their fields: 2 and 5 differ by 3, 1 and 7 by 6, and the smaller gap comes
        // first.
        val units = listOf(1.0, 3.0, 2.0).map { Waterfall.Configuration.AdUnit(it) }
        assertEquals(listOf(3.0, 2.0, 1.0), units.sortedWith(SampleComparator(4)).map { it.price })
        val bids = units.map { bids.BidEntry(it) }
        assertEquals(listOf(3.0, 2.0, 1.0), bids.sortedWith(SampleComparator(2)).map { it.unit.price })
        val keyed = listOf("b", "a").map { entries.KeyedEntry(it) }
        assertEquals(listOf("a", "b"), keyed.sortedWith(SampleComparator(3)).map { it.key })
        val pairs = listOf(pairs.KeyValuePair(1, 7), pairs.KeyValuePair(2, 5))
        assertEquals(listOf(2, 1), pairs.sortedWith(SampleComparator(9)).map { it.key })
    }
}
