/*
 * Pins the log texts for document-start scripts and for webview evaluation, including the
 * URL-loading text that an index with no case of its own gets.
 */
package webview

import org.junit.Assert.assertEquals
import org.junit.Test
import render.ScriptConfig

class WebViewMessagesTest {
    @Test
    fun scriptMessagesNameTheScriptSourceAndUnknownIndexesLoadUrls() {
        val config = ScriptConfig("console.log(1)")
        // Index 0 gives the unsupported message and index 1 the injected one; both end with the
        // script source.
        assertEquals("DOCUMENT_START_SCRIPT not supported, skipping: console.log(1)", DocumentStartScriptMessage(config, 0).invoke())
        assertEquals("injected document-start script: console.log(1)", DocumentStartScriptMessage(config, 1).invoke())
        assertEquals("console.log(1)", SOURCE(config))
        assertEquals("evaluate js complete", WebViewMessages.EVALUATE_COMPLETE.invoke())
        // -1 has no case of its own and gets the javascript: URL loading text.
        assertEquals("loading url via javascript:", WebViewMessages(-1).invoke())
    }
}
