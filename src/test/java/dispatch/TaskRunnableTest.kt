/*
 * Exercises TaskRunnable, which picks its action by an integer kind, against Firebase apps,
 * Crashlytics metadata, work futures, a web view and provider holders. Two of these paths are also
 * driven from Dart method-channel calls through the activity's engine. When the code hands work to
 * a worker, the test submits an empty task to that worker and waits up to five seconds on it
 * before reading the state the work left.
 */
package dispatch

import ad.render.AdManager
import app.webview.ScriptEvaluator
import com.google.android.gms.tasks.TaskCompletionSource
import components.OptionalProvider
import creative.BrokenCreativeEvent
import crashlytics.AsyncListCallback
import crashlytics.concurrency.Workers
import executors.CompletableTask
import firebaseapp.FirebaseOptions
import firebaseapp.FirebaseRequest
import futures.SettableResult
import inject.Provider
import metadata.MetadataWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.CreativePlayer
import scheduling.TaskHolder
import session.SessionMetadata
import tasks.SuccessTaskRunnable
import work.WorkerWrapper
import work.foreground.WorkForegroundRunnable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Dart's Crashlytics setUserIdentifier reaches the session's user metadata. */
    @Test
    fun dartSetUserIdentifierWritesTheUserId() {
        // The reply callback is empty; the effect is checked through the Crashlytics instance
        // instead.
        val engine = org.robolectric.Robolectric.buildActivity(studio.powerplay.tycoonwrapper.MainActivity::class.java).setup().get().getFlutterEngine()!!
        engine.executor.send("plugins.flutter.io/firebase_crashlytics", messaging.StandardMethodCodec.encodeMethodCall(
            messaging.ChannelMethodCall("Crashlytics#setUserIdentifier", mapOf("identifier" to "player-7")))) {}
        val crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        val session = crashlytics.core.metadata.crashFileFinder
        // Waits on the common worker first and then on the session's background worker, following
        // the write across both before reading userIds.
        crashlytics.commonWorker.submit {}.get(5, TimeUnit.SECONDS)
        (session.workers as Workers).backgroundWorker.submit {}.get(5, TimeUnit.SECONDS)
        // The identifier is stored under the current session's id.
        assertEquals("player-7", (session.store as MetadataWriter).userIds[session.sessionId])
    }

    /** Crashlytics setUserId: a changed, sanitised id is written for the session on the background worker. */
    @Test
    fun userIdIsWrittenOnceWhenItChanges() {
        val store = MetadataWriter()
        val workers = Workers()
        val core = AsyncListCallback(AsyncListCallback.Metadata(SessionMetadata("s1", store, workers)))
        // The id is given with surrounding spaces and stored trimmed, as "user-1", under session
        // s1.
        TaskRunnable(24, core, "  user-1 ").run()
        workers.backgroundWorker.submit {}.get(5, TimeUnit.SECONDS)
        assertEquals(mapOf("s1" to "user-1"), store.userIds)
        store.userIds.clear()
        // After the store is cleared, setting the same id again writes nothing, so a write happens
        // only when the id changes.
        TaskRunnable(24, core, "user-1").run()
        workers.backgroundWorker.submit {}.get(5, TimeUnit.SECONDS)
        assertTrue(store.userIds.isEmpty())
        // Kind 28 records the rollout list for s1, and the assertion needs no worker wait.
        TaskRunnable(28, core.metadata.crashFileFinder, listOf("rollout")).run()
        assertEquals(listOf("rollout"), store.rollouts["s1"])
    }

    /** Dart's FirebaseApp.delete reaches the plugin, which deletes the named app and answers. */
    @Test
    fun dartDeleteAppDeletesTheApp() {
        val engine = org.robolectric.Robolectric.buildActivity(studio.powerplay.tycoonwrapper.MainActivity::class.java).setup().get().getFlutterEngine()!!
        // Creates the app named "third" that the channel call then deletes.
        FirebaseRequest.initialize(FirebaseOptions("1:1:android:1", "key", null, null, null, null, "p"), context, "third")
        val codec = messaging.StandardMessageCodec()
        val answer = java.util.concurrent.CompletableFuture<Any?>()
        // The message is a list holding the app name, and the reply decodes to a list with one
        // null entry.
        engine.executor.send(io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin.DELETE, codec.encodeMessage(listOf("third"))) {
            answer.complete(codec.decodeMessage(it))
        }
        assertEquals(listOf(null), answer.get(5, TimeUnit.SECONDS))
        // Looking up the deleted app must throw IllegalStateException, which the empty catch
        // accepts; reaching fail() means the app still exists.
        try {
            FirebaseRequest.getInstance("third")
            fail()
        } catch (e: IllegalStateException) {
        }
    }

    /** firebase_core deleteApp: the named app is deleted; a missing one fails the task. */
    @Test
    fun deletesTheNamedFirebaseApp() {
        FirebaseRequest.initialize(FirebaseOptions("1:1:android:1", "key", null, null, null, null, "p"), context, "second")
        val done = TaskCompletionSource<Any?>()
        // Kind 9 deletes the app named by the target string and completes the task source; a
        // second run for the same name sets an IllegalStateException on the task instead.
        TaskRunnable(9, "second", done).run()
        assertTrue(done.task.isSuccessful)
        val missing = TaskCompletionSource<Any?>()
        TaskRunnable(9, "second", missing).run()
        assertTrue(missing.task.exception is IllegalStateException)
    }

    @Test
    fun evaluatesOnlyNonEmptyScripts() {
        val webView = ScriptEvaluator(context)
        // An empty script is not evaluated, which leaves lastEvaluatedJavascript null.
        TaskRunnable(5, webView, "").run()
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        TaskRunnable(5, webView, "mraid.fireReadyEvent()").run()
        assertEquals("mraid.fireReadyEvent()", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun brokenCreativeGoesToTheListenersAdManager() {
        val manager = AdManager()
        val event = BrokenCreativeEvent("blank")
        // A player with no listener drops the event, so only the second player's manager records
        // it, and only once.
        TaskRunnable(6, CreativePlayer(null), event).run()
        TaskRunnable(6, CreativePlayer(SuccessTaskRunnable(manager)), event).run()
        assertEquals(listOf(event), manager.brokenCreatives)
    }

    @Test
    fun optionalProviderIsSetOnlyOnce() {
        val handed = ArrayList<Provider>()
        val optional = OptionalProvider { handed.add(it) }
        val provider = Provider { "value" }
        // Kind 10 hands the provider to the optional's callback; on the second run, the exception
        // propagates out of run() to the test.
        TaskRunnable(10, optional, provider).run()
        assertEquals(listOf(provider), handed)
        try {
            TaskRunnable(10, optional, Provider { "other" }).run()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("provide() can be called only once.", e.message)
        }
    }

    @Test
    fun callableResultOrExceptionCompletesTheTask() {
        val ok = CompletableTask()
        // Kind 15 calls the callable and completes the task in the holder with its result, 42, or
        // with the exception it threw.
        TaskRunnable(15, Callable { 42 }, TaskHolder(ok)).run()
        assertEquals(42, ok.value)
        val failed = CompletableTask()
        TaskRunnable(15, Callable<Int> { throw java.io.IOException("x") }, TaskHolder(failed)).run()
        assertTrue(failed.failure is java.io.IOException)
    }

    @Test
    fun workFuturesFollowTheWrappersCancellation() {
        val future = SettableResult()
        // With an uncancelled wrapper the future gets null; once the wrapper's own result is
        // cancelled, the future gets a CancelledMarker instead.
        TaskRunnable(8, WorkerWrapper(SettableResult()), future).run()
        assertNull(future.value)
        TaskRunnable(8, WorkerWrapper(SettableResult().apply { cancel(true) }), future).run()
        assertTrue(future.value is futures.CancelledMarker)

        val info = SettableResult()
        val forwarded = SettableResult()
        // Kind 25 links the forwarded result to the worker's info: setting info after run still
        // reaches forwarded, so the link lasts beyond the run call.
        TaskRunnable(25, WorkForegroundRunnable(SettableResult(), WorkForegroundRunnable.Worker(info)), forwarded).run()
        info.set("foreground")
        assertEquals("foreground", forwarded.value)
    }

    @Test
    fun lazySetQueuesUntilValuesExistThenResolves() {
        val set = components.LazySet()
        // While values is unset, the provider is queued in providers; once values exists, the next
        // provider is resolved at once and only its value "b" is added.
        TaskRunnable(11, set, Provider { "a" }).run()
        assertEquals(1, set.providers.size)
        set.values = HashSet()
        TaskRunnable(11, set, Provider { "b" }).run()
        assertEquals(setOf<Any?>("b"), set.values)
    }

    @Test
    fun executorFailuresAreSwallowed() {
        // The executor throws an Error for any task; the test passes as long as run() returns
        // without it propagating.
        TaskRunnable(27, async.TaskExecutor { throw Error("boom") }, "task").run()
    }
}
