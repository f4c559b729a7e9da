// Stands in for the Moloco SDK's file helper: whether a media file is there to read; under the same name BidMachine's
// fill of its track-event map from the init response's events (N).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import java.io.File

object R0_2 {
    @JvmStatic
    fun N(target: MutableMap<*, *>, events: List<*>) {
        @Suppress("UNCHECKED_CAST")
        (target as MutableMap<Any?, Any?>).putAll(events.filterIsInstance<Pair<*, *>>().map { it.first to it.second })
    }

    @JvmStatic
    fun E(file: File): Boolean = file.isFile && file.canRead()
}
