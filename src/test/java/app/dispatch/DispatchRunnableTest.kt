/*
 * Tests DispatchRunnable, whose integer argument picks what running it does to its target. Number
 * 19 is the instance manager's release pass, 9 a countdown step and 17 a constraint-tracking
 * worker start. Number 1 loads a font, 16 checks the network type, 12 recreates an activity and 15
 * writes custom keys. Where work is posted to the main looper, the tests idle it under Robolectric
 * before asserting.
 */
package app.dispatch

import android.content.Context
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.workers.ConstraintTrackingWorker
import engine.DartExecutor
import futures.SettableResult
import loader.WorkManagerProvider
import messaging.BinaryMessageHandler
import messaging.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasks.CountdownTask
import tracking.InstanceManagerApi
import tracking.TrackingHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The instance manager's release pass tells Dart which collected instances it dropped. */
    @Test
    fun releasePassSendsCollectedInstanceIdsToDart() {
        val messenger = DartExecutor()
        val codec = StandardMessageCodec()
        val received = ArrayList<Any?>()
        // Records each decoded message on the channel and replies with a list holding null.
        messenger.setMessageHandler(
            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
            BinaryMessageHandler { message, reply -> received.add(codec.decodeMessage(message)); reply.reply(codec.encodeMessage(listOf(null))) })
        val manager = TrackingHandler(InstanceManagerApi(messenger))
        manager.addHostCreatedInstance(Any(), 7L)
        manager.addHostCreatedInstance(Any(), 8L)
        // Enqueueing the weak reference for id 7 marks that instance as collected.
        manager.weakIdentifiers.keys.first { manager.weakIdentifiers[it] == 7L }.enqueue()
        // Advancing the main looper 3 seconds lets the scheduled release pass run; only id 7 is
        // sent and dropped, and 8 stays strongly held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(1, received.size)
        assertEquals(7L, ((received[0] as List<*>)[0] as Number).toLong())
        assertEquals(setOf(8L), manager.strongInstances.keys)

        // After `stop`, neither a newly collected reference nor a direct release run sends
        // anything.
        manager.stop()
        manager.weakIdentifiers.keys.first().enqueue()
        DispatchRunnable(manager, 19).run()
        assertEquals(1, received.size)
    }

    @Test
    fun countdownCompletesOnceAtZeroAndFailsBelowIt() {
        var completed = 0
        // Counting down from 2: the first run leaves 1, the second reaches 0 and completes once,
        // and the third sets an IllegalStateException failure.
        val task = CountdownTask(2) { completed++ }
        DispatchRunnable(task, 9).run()
        assertEquals(0, completed)
        DispatchRunnable(task, 9).run()
        assertEquals(1, completed)
        DispatchRunnable(task, 9).run()
        assertTrue(task.failure is IllegalStateException)
        // A cancelled task is not counted down: it stays at 1 and does not complete.
        val cancelled = CountdownTask(1) { completed++ }.apply { cancelled = true }
        DispatchRunnable(cancelled, 9).run()
        assertEquals(1, cancelled.remaining)
        assertEquals(1, completed)
    }

    @Test
    fun constraintTrackingWorkerDelegatesOrFails() {
        // Running work inline makes each worker's result visible as soon as `run` returns.
        val direct = Executor { it.run() }
        val delegateResult = SettableResult()
        fun worker(className: String?): ConstraintTrackingWorker {
            val params = WorkerParameters(UUID.randomUUID(), Data(mapOf("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME" to className)), direct)
            return ConstraintTrackingWorker(context, params) { c, _, p ->
                object : ListenableWorker(c, p) { override fun startWork() = delegateResult }
            }
        }
        val noClass = worker(null)
        DispatchRunnable(noClass, 17).run()
        // Without a class name under the argument key, the worker fails.
        assertTrue(noClass.e.value is ListenableWorker.Result.Failure)

        // A class name without a stored work spec also fails.
        val noSpec = worker("app.Work")
        DispatchRunnable(noSpec, 17).run()
        assertTrue(noSpec.e.value is ListenableWorker.Result.Failure)

        val workManager = WorkManagerProvider.getInstance(context)
        val unmet = worker("app.Work")
        // The spec ties the worker id to the "network" tracker; while that tracker reports false,
        // the worker asks for a retry.
        workManager.workDatabase.specs[unmet.id.toString()] = unmet.id.toString() to setOf("network")
        workManager.trackers["network"] = false
        DispatchRunnable(unmet, 17).run()
        assertTrue(unmet.e.value is ListenableWorker.Result.Retry)

        workManager.trackers["network"] = true
        val delegated = worker("app.Work")
        workManager.workDatabase.specs[delegated.id.toString()] = delegated.id.toString() to setOf("network")
        DispatchRunnable(delegated, 17).run()
        // With the constraint met, the worker defers to the delegate: it has no result until the
        // delegate's future is set, and then it has that same success.
        assertEquals(null, delegated.e.value)
        val success = ListenableWorker.Result.Success()
        delegateResult.set(success)
        assertEquals(success, delegated.e.value)
    }

    /** emoji2 font load: a good result reaches the callback; a bad result code is a failure; both clean up. */
    @Test
    fun fontLoadReportsResultOrFailure() {
        val font = java.io.File(context.filesDir, "emoji.ttf").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val results = ArrayList<Any?>()
        val callback = object : emoji.FontRequestTask.LoadCallback {
            override fun N(result: Any?) { results.add(result) }
            override fun M(t: Throwable) { results.add(t) }
        }
        // A result code of 0 hands the callback a FontResult whose metadata buffer holds the
        // file's 3 bytes.
        val ok = emoji.FontRequestTask(context, callback) { emoji.FontRequestTask.FontInfo(android.net.Uri.fromFile(font), 0) }
        DispatchRunnable(ok, 1).run()
        assertEquals(3, ((results.single() as model.FontResult).metadata as java.nio.ByteBuffer).remaining())
        assertEquals(null, ok.callback)
        results.clear()
        val bad = emoji.FontRequestTask(context, callback) { emoji.FontRequestTask.FontInfo(android.net.Uri.fromFile(font), 1) }
        DispatchRunnable(bad, 1).run()
        // A non-zero code is reported as a RuntimeException naming the code, and the callback is
        // cleared afterwards just as on success.
        assertEquals("fetchFonts result is not OK. (1)", (results.single() as RuntimeException).message)
        assertEquals(null, bad.callback)
    }

    /** Bandwidth meter: a new network type restarts the estimate; the same type with a known country does not. */
    @Test
    fun networkTypeChangeRestartsTheEstimate() {
        // Bytes from the earlier network (500 sample bytes, 9 transferred, one percentile sample)
        // must be discarded when the type changes.
        val meter = bandwidth.BandwidthMeter(context, false).apply { streamCount = 0; sampleBytes = 500L; totalTransferred = 9L }
        meter.percentile.add(10, 1f)
        var type = 2
        val watcher = media.NetworkTypeWatcher(bandwidth.MeterListener(meter)) { type }
        // The first run sees type 2 as new. It stores the type and the default locale's country,
        // and resets the estimate to 1,000,000. It records one sample of 0, the 500 pending bytes
        // and that estimate, then zeroes the counters and clears the percentile.
        DispatchRunnable(watcher, 16).run()
        assertEquals(2, meter.networkType)
        assertEquals(java.util.Locale.getDefault().country.uppercase(), meter.countryCode)
        assertEquals(1_000_000L, meter.bitrateEstimate)
        assertEquals(listOf(0L, 500L, 1_000_000L), meter.samples.single().toList())
        assertEquals(0L, meter.sampleBytes + meter.totalTransferred)
        assertTrue(meter.percentile.samples.isEmpty())
        // The same type again adds no sample.
        DispatchRunnable(watcher, 16).run()
        assertEquals(1, meter.samples.size)
        type = 5
        // After the switch to type 5, the stored type still reads 2.
        DispatchRunnable(watcher, 16).run()
        assertEquals(2, meter.networkType)
    }

    @Test
    fun recreatesUnlessFinishing() {
        val controller = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val first = controller.get()
        // For an activity that is not finishing, the run leads to a new instance once the main
        // looper is idled.
        DispatchRunnable(first, 12).run()
        shadowOf(Looper.getMainLooper()).idle()
        val second = controller.get()
        assertTrue(first !== second)
        // A finishing activity is not recreated, so the controller still holds the same instance.
        second.finish()
        DispatchRunnable(second, 12).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get() === second)
    }

    /** Crashlytics custom keys: a marked map is written once, as a snapshot, for the session. */
    @Test
    fun markedCustomKeysAreWrittenOnce() {
        val store = metadata.MetadataWriter()
        val keys = metadata.KeyValueMap().apply { data["level"] = "3" }
        // The true mark flags the keys as waiting to be written.
        val marked = java.util.concurrent.atomic.AtomicMarkableReference(keys, true)
        val pending = java.util.concurrent.atomic.AtomicReference<Any?>("task")
        val holder = holder.ValueHolder(marked, pending, session.SessionMetadata("s1", store), true)
        DispatchRunnable(holder, 15).run()
        // Changing the map after the run leaves the stored "3", so a copy was written.
        keys.data["level"] = "4"
        assertEquals(mapOf("level" to "3"), store.internalKeys["s1"])
        assertEquals(null, pending.get())
        store.internalKeys.clear()
        // The second run writes nothing, so the keys are written once per mark.
        DispatchRunnable(holder, 15).run()
        assertTrue(store.internalKeys.isEmpty())
    }
}
