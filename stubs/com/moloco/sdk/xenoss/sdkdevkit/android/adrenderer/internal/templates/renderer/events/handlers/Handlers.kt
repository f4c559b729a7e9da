// Stand-in for the Moloco SDK's template event types: media playback policy and the script event sink.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

enum class MediaPlaybackPolicy { AUTOPLAY, REQUIRE_USER_GESTURE, UNCHANGED }

/** Where JSON events for the template script go. */
fun interface ScriptTarget {
    fun send(json: String)
}

class ScriptEventSink(@JvmField val target: ScriptTarget)
