/*
 * Tests the logging bridge. LogBridge's three sink methods pass a message supplier to the
 * installed logger delegate at info, debug or verbose level, and use the tagged variant when a tag
 * is given. Recorder stands in for that delegate: it turns each call into a string and reads lazy
 * messages through their supplier. Each test installs a fresh Recorder when the test object is
 * built, and tearDown removes it.
 */
package logging

import ad.render.CallbackLambda
import callbacks.AsyncCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LogBridgeTest {
    /** Records each call the facade hands to its logger, with the message read from its callback. */
    private class Recorder : Logger {
        val calls = ArrayList<String>()
        override fun debug(message: String) { calls.add("debug $message") }
        override fun debugTagged(tag: Any?, message: String) { calls.add("debug[$tag] $message") }
        override fun error(message: String) { calls.add("error $message") }
        override fun verbose(supplier: StringSupplier) { calls.add("verbose ${supplier.get()}") }
        override fun flush() { calls.add("flush") }
        override fun info(supplier: AsyncCallback) { calls.add("info ${supplier.get()}") }
        override fun reportWarning(throwable: Throwable) { calls.add("warning $throwable") }
        override fun reportError(throwable: Throwable) { calls.add("report ${throwable.message}") }
        override fun warn(supplier: AsyncCallback) { calls.add("warn ${supplier.get()}") }
        override fun warnTagged(tag: Any?, supplier: AsyncCallback) { calls.add("warn[$tag] ${supplier.get()}") }
        override fun notice(message: String) { calls.add("notice $message") }
        override fun infoTagged(tag: Any?, supplier: AsyncCallback) { calls.add("info[$tag] ${supplier.get()}") }
        override fun verboseTagged(tag: Any?, supplier: AsyncCallback) { calls.add("verbose[$tag] ${supplier.get()}") }
        override fun reportTagged(tag: Any?, throwable: Throwable) { calls.add("report[$tag] $throwable") }
    }

    /**
     * JUnit 4 builds a new test instance for each test, so every test gets its own Recorder
     * installed as the delegate.
     */
    private val recorder = Recorder().also { logs.Logger.delegate = it }

    @After
    fun tearDown() {
        logs.Logger.delegate = null
    }

    /**
     * A plain function object rather than a CallbackLambda, used wherever any supplier will do.
     */
    private fun supplier(text: String) = object : () -> Any? {
        override fun invoke(): Any? = text
    }

    @Test
    fun sinkCallsReachTheLoggerUntaggedOrTagged() {
        val bridge = LogBridge()
        bridge.logDeferred(null, supplier("a"))
        bridge.logDeferred("T", supplier("b"))
        bridge.logSupplied(null, supplier("c"))
        bridge.logSupplied("T", supplier("d"))
        // CallbackLambda chooses its text by index: 9 formats a media file name and holder, and 3
        // joins a console message's text and line number.
        bridge.logLazy(null, CallbackLambda(9, java.io.File("v.mp4"), 1))
        bridge.logLazy("T", CallbackLambda(3, null, android.webkit.ConsoleMessage("m", "s", 2, android.webkit.ConsoleMessage.MessageLevel.LOG)))
        assertEquals(
            listOf("info a", "info[T] b", "debug c", "debug[T] d", "verbose Hold media file v.mp4, holder: 1", "verbose[T] m:2"),
            recorder.calls,
        )
    }

    @Test
    fun lazyLogNeedsACallbackLambdaWithText() {
        // Any other supplier fails the cast before anything is logged.
        try {
            LogBridge().logLazy(null, supplier("x"))
            throw AssertionError("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
        // A lambda whose result is not text fails when the logger reads it.
        val nonText = StringSupplier(CallbackLambda(5, actions.ActionHandler { }, render.Action(1, "t", "d", null)), 0)
        try {
            nonText.get()
            throw AssertionError("expected ClassCastException")
        } catch (expected: ClassCastException) {
        }
        // Neither failure reached the recorder.
        assertEquals(emptyList<String>(), recorder.calls)
    }

    @Test
    fun reportGoesToTheFacadesLogger() {
        val error = IllegalStateException("lost")
        // Logger.report in this package forwards to the delegate's reportError, which records only
        // the message.
        Logger.report(error)
        assertEquals(listOf("report lost"), recorder.calls)
        assertSame(recorder, logs.Logger.delegate)
    }
}
