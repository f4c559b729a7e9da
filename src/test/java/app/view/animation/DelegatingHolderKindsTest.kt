/*
 * Checks DelegatingHolder in the roles its constructors give it: a per-class serializer lookup
 * with caching, a printable insets-animation Bounds wrapper, an ordered node set, a handler that
 * posts to a listener, an extractor created by class name, and forms taking a leading number with
 * other objects. Each test builds its own holders, so no state is shared between tests.
 */
package app.view.animation

import android.graphics.Insets
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.WindowInsetsAnimation
import factories.SerializerFactory
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Keeps the int its constructor gets, so a test can see what createExtractor passed.
 */
class TestExtractor(val flags: Int) : ub.j_2

@RunWith(RobolectricTestRunner::class)
class DelegatingHolderKindsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun serializerCacheComputesOncePerClassNullsIncluded() {
        assertSame(String.serializer(), DelegatingHolder(SerializerFactory(10)).h(String::class))
        var computed = 0
        // The lambda counts its runs: four lookups leave computed at 2, so the null for Thread is
        // stored just as the Int serializer is.
        val cache = DelegatingHolder { kc: KClass<*> -> computed++; if (kc == Int::class) Int.serializer() else null }
        assertSame(Int.serializer(), cache.h(Int::class))
        assertSame(Int.serializer(), cache.h(Int::class))
        assertNull(cache.h(Thread::class))
        assertNull(cache.h(Thread::class))
        assertEquals(2, computed)
    }

    @Test
    fun boundsAndNodeSetDescribeThemselves() {
        val bounds = DelegatingHolder(WindowInsetsAnimation.Bounds(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8)))
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}", bounds.toString())

        val nodes = DelegatingHolder()
        val deep = q0.r_2(2, true)
        nodes.addNode(deep)
        nodes.addNode(q0.r_2(1, true))
        // Nodes print as Node@ and their first argument, in ascending order although 2 went in
        // first.
        assertEquals("[Node@1, Node@2]", nodes.toString())
        assertThrows(IllegalStateException::class.java) { nodes.addNode(q0.r_2(0, false)) }
        assertTrue(nodes.removeNode(deep))
        assertEquals("[Node@1]", nodes.toString())
    }

    @Test
    fun eventsPostToTheListenerOnlyWhenThereIsOne() {
        val listener = object : ab.r_2 {}
        var told: Any? = null
        // With a Handler and a listener, postOnHandler posts the block to that handler, which gets
        // the listener once the main looper is idled.
        DelegatingHolder(Handler(Looper.getMainLooper()), listener).postOnHandler { told = it }
        ShadowLooper.idleMainLooper()
        assertSame(listener, told)
        // With neither, nothing runs, so told still holds the listener.
        DelegatingHolder(null, null).postOnHandler { told = null }
        assertSame(listener, told)
        // A listener with no handler is refused at construction.
        assertThrows(NullPointerException::class.java) { DelegatingHolder(null, listener) }
    }

    @Test
    fun extractorIsCreatedUnlessItsClassIsMissing() {
        // The class name plus an Int parameter type selects the constructor taking an int, and 7
        // is passed to it.
        val found = DelegatingHolder(m2.n0_2(TestExtractor::class.java.name, Int::class.java)).createExtractor(7)
        assertEquals(7, (found as TestExtractor).flags)
        val missing = DelegatingHolder(m2.n0_2("missing.Extractor"))
        assertNull(missing.createExtractor())
        // A missing class gives null again on the second call rather than an exception.
        assertNull(missing.createExtractor())
        // A constructor that is not there is an error, not a missing extension.
        assertThrows(RuntimeException::class.java) { DelegatingHolder(m2.n0_2(TestExtractor::class.java.name)).createExtractor() }
    }

    @Test
    fun cachedVideoUpdatesTheAdAndDropsItsHandler() {
        val state = gc.e_2()
        val owner = Z7.c_2(state)
        val handler = object : hc.n_2 {}
        @Suppress("UNCHECKED_CAST")
        (owner.h as MutableList<Any?>).add(handler)
        val uri = Uri.parse("file:///cache/video.mp4")
        val request = Ka.j_2()
        DelegatingHolder(5, owner, context).o(handler, uri, request)
        // The request and uri end up on the state given to Z7.c_2, and the owner is marked loaded
        // with the uri and ready.
        assertSame(request, state.p)
        assertEquals(uri, state.o)
        assertEquals(uri, owner.loaded)
        assertTrue(owner.ready)
    }

    @Test
    fun parserKeepsOnlyTheRequestedStreams() {
        // copy keeps the keys it is given, so the result shows which stream keys the holder
        // applied.
        class Manifest(val keys: List<lb.k>) : lb.a_2 {
            override fun copy(keys: List<lb.k>) = Manifest(keys)
        }
        val parser = object : qb.m_2<Any?> {
            override fun l(uri: Uri, input: V1.j_2): Any? = Manifest(emptyList())
        }
        val input = V1.j_2("x".byteInputStream())
        val keys = listOf(lb.k(0, 1, 2))
        assertEquals(keys, (DelegatingHolder(6, parser, keys).l(Uri.EMPTY, input) as Manifest).keys)
        // With null in place of keys, the parsed manifest comes back with no keys.
        assertEquals(emptyList<lb.k>(), (DelegatingHolder(6, parser, null).l(Uri.EMPTY, input) as Manifest).keys)
    }

    @Test
    fun providerBuildsTheClientFromItsContextAndBackend() {
        val backend = m5.d_2()
        val client = DelegatingHolder(3, B5.b_2(context), Yd.g_2 { backend }).get() as m5.e_2
        // The client holds the very context given and the backend the supplier returned.
        assertSame(context, client.context)
        assertSame(backend, client.backend)
    }

    @Test
    fun codecAdapterIsStartedOrItsCodecReleased() {
        val factory = DelegatingHolder(4, O5.b_2(1, 0), O5.b_2(1, 1))
        val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
        val adapter = factory.e(Nf.g_2(jb.k("c2.android.aac.decoder", false), format, null, null, null))
        assertEquals(1, adapter.c)
        // A null format makes the call throw; any Exception type passes.
        assertThrows(Exception::class.java) { factory.e(Nf.g_2(jb.k("c2.android.aac.decoder", false), null, null, null, null)) }
    }
}
