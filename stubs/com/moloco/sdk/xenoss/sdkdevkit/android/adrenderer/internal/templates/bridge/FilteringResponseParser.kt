// Stand-in for the media player library's filtering manifest parser (kept under this package by the SDK).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import upstream.ResponseParser

/** A manifest parser whose result keeps only the given stream keys. */
class FilteringResponseParser(val kind: Int, val parser: ResponseParser, val streamKeys: List<*>?) : ResponseParser
