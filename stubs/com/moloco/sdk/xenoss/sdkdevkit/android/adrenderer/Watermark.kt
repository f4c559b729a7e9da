// Stand-in for the Moloco ad renderer's watermark type and its restart lambda, which reruns the
// watermark's Content with the changed flags' bit 0 set.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import app.compose2.ComposableContent
import app.watermark.WatermarkOverlay
import runtime.Composer

interface t_2

class u_2(private val overlay: WatermarkOverlay, private val content: ComposableContent, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = overlay.Content(content, composer, changed or 1)
}
