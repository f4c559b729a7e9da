package app.flow2

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: kotlinx.coroutines probes android.os.Build, which fails on a plain JVM and
// then breaks the Robolectric tests that share the JVM.
@RunWith(RobolectricTestRunner::class)
class FoldCollectorTest {
    @Test
    fun emitsTheInitialValueThenEachRunningResult() = runBlocking {
        val sums = flow { FoldCollector(10, sequenceOf(1, 2, 3), { acc: Int, x: Int -> acc + x }, this) }.toList()
        assertEquals(listOf(10, 11, 13, 16), sums)
        val empty = flow { FoldCollector("x", emptySequence<Int>(), { acc: String, x: Int -> acc + x }, this) }.toList()
        assertEquals(listOf("x"), empty)
    }
}
