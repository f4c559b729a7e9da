// Stand-in for androidx.core's ContentInfoCompat builder on API 31+.
package compat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import viewcompat.ContentInfoBuilder
import viewcompat.LegacyContentInfoBuilder

/**
 * Wraps the legacy builder; androidx wraps platform ContentInfo.Builder.
 */
class ContentInfoBuilderApi31(clip: ClipData, source: Int) : ContentInfoBuilder {
    private val b = LegacyContentInfoBuilder().also { it.clip = clip; it.source = source }
    override fun setLinkUri(uri: Uri?) = b.setLinkUri(uri)
    override fun setExtras(extras: Bundle?) = b.setExtras(extras)
    override fun build(): Any = b.build()
}
