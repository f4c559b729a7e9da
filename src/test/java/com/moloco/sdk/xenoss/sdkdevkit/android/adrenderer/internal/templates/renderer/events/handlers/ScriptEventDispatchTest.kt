/*
 * Checks that the script event dispatch lambda hands its JSON string to the sink unchanged and
 * only once.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import org.junit.Assert.assertEquals
import org.junit.Test

class ScriptEventDispatchTest {
    @Test
    fun sendsTheJsonToTheTemplateScriptOnce() {
        val sent = mutableListOf<String>()
        val json = """{"event":"mute","value":true}"""
        // With null arguments, invoke runs the dispatch straight through to the sink.
        ScriptEventDispatch(ScriptEventSink { sent += it }, json, null).invoke(null, null)
        assertEquals(listOf(json), sent)
    }
}
