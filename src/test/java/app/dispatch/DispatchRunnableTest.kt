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
        messenger.setMessageHandler(
            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
            BinaryMessageHandler { message, reply -> received.add(codec.decodeMessage(message)); reply.reply(codec.encodeMessage(listOf(null))) })
        val manager = TrackingHandler(InstanceManagerApi(messenger))
        manager.addHostCreatedInstance(Any(), 7L)
        manager.addHostCreatedInstance(Any(), 8L)
        manager.weakIdentifiers.keys.first { manager.weakIdentifiers[it] == 7L }.enqueue()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(1, received.size)
        assertEquals(7L, ((received[0] as List<*>)[0] as Number).toLong())
        assertEquals(setOf(8L), manager.strongInstances.keys)

        manager.stop()
        manager.weakIdentifiers.keys.first().enqueue()
        DispatchRunnable(manager, 19).run()
        assertEquals(1, received.size)
    }

    @Test
    fun countdownCompletesOnceAtZeroAndFailsBelowIt() {
        var completed = 0
        val task = CountdownTask(2) { completed++ }
        DispatchRunnable(task, 9).run()
        assertEquals(0, completed)
        DispatchRunnable(task, 9).run()
        assertEquals(1, completed)
        DispatchRunnable(task, 9).run()
        assertTrue(task.failure is IllegalStateException)
        val cancelled = CountdownTask(1) { completed++ }.apply { cancelled = true }
        DispatchRunnable(cancelled, 9).run()
        assertEquals(1, cancelled.remaining)
        assertEquals(1, completed)
    }

    @Test
    fun constraintTrackingWorkerDelegatesOrFails() {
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
        assertTrue(noClass.e.value is ListenableWorker.Result.Failure)

        val noSpec = worker("app.Work")
        DispatchRunnable(noSpec, 17).run()
        assertTrue(noSpec.e.value is ListenableWorker.Result.Failure)

        val delegated = worker("app.Work")
        WorkManagerProvider.getInstance(context).workDatabase.specs[delegated.id.toString()] = "spec"
        DispatchRunnable(delegated, 17).run()
        assertEquals(null, delegated.e.value)
        val success = ListenableWorker.Result.Success()
        delegateResult.set(success)
        assertEquals(success, delegated.e.value)
    }
}
