// Stand-in for the media player library's default playlist parser factory (kept under this package by the SDK).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import loading.Parser
import parsers.PlaylistParser

open class DefaultPlaylistParserFactory {
    open fun buildDefaultTransformer(): Parser = PlaylistParser(null, null)
}
