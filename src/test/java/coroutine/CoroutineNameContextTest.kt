package coroutine

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.coroutineContext

// Under Robolectric: kotlinx.coroutines probes android.os.Build, which fails on a plain JVM and
// then breaks the Robolectric tests that share the JVM.
@RunWith(RobolectricTestRunner::class)
class CoroutineNameContextTest {
    @Test
    fun theNameIsFoundInTheCoroutineContextByItsKey() = runBlocking {
        val inner = withContext(CoroutineNameContext("loader")) { coroutineContext[CoroutineNameContext.key] }
        assertEquals(CoroutineNameContext("loader"), inner)
        assertEquals("CoroutineName(loader)", inner.toString())
        assertNotEquals(CoroutineNameContext("other"), inner)
    }
}
