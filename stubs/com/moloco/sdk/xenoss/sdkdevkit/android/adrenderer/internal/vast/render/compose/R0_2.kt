// Stands in for the Moloco SDK's file helper: whether a media file is there to read.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import java.io.File

object R0_2 {
    @JvmStatic
    fun E(file: File): Boolean = file.isFile && file.canRead()
}
