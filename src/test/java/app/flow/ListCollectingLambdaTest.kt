/*
 * Runs the three ListCollectingLambda variants over one shared EventSource, each given its own Y_2
 * starting at false. It emits start and end events and checks which of the three values reads true
 * while an interaction is still open.
 */
package app.flow

import L.Y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlinx.coroutines probes android.os.Build, which fails on a plain JVM and
// then breaks the Robolectric tests that share the JVM.
@RunWith(RobolectricTestRunner::class)
class ListCollectingLambdaTest {
    @Test
    fun theHostStateIsTrueWhileAnInteractionOfItsModeIsGoing() = runBlocking {
        val source = EventSource()
        val hosts = List(3) { Y_2(false) }
        // The scope reuses the runBlocking context, so anything the lambdas launch becomes a child
        // of this test's job and runs on its thread.
        val scope = object : CoroutineScope { override val coroutineContext = this@runBlocking.coroutineContext }
        // UNDISPATCHED runs each collector at once on this thread up to its first suspension, so
        // all three are waiting before the first event is emitted.
        val jobs = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { ListCollectingLambda0(source, hosts[0]).invoke(scope) },
            launch(start = CoroutineStart.UNDISPATCHED) { ListCollectingLambda1(source, hosts[1]).invoke(scope) },
            launch(start = CoroutineStart.UNDISPATCHED) { ListCollectingLambda2(source, hosts[2]).invoke(scope) },
        )
        val press = StartEvent(1)
        val second = StartEvent(1)
        // Two starts followed by the end of the first leave the second one open, which is why only
        // the middle value is expected to be true.
        for (event in listOf(press, second, EndEvent(press))) source.events.emit(event)
        // yield lets the collectors resumed by the emits run before the assertion reads the
        // values.
        yield()
        assertEquals(listOf(false, true, false), hosts.map { it.value })
        source.events.emit(EndEvent(second))
        yield()
        assertEquals(false, hosts[1].value)
        // runBlocking waits for its child jobs, so the collectors must be cancelled and joined
        // here for the test to return.
        jobs.forEach { it.cancelAndJoin() }
    }
}
