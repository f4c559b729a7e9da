// Stand-in for the Moloco ad renderer's obfuscated web-view factory type; kind tells the role it is built for (6
// web-view factory, 11 shared channel, 13 value converter).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

open class m_2(@JvmField val kind: Int = 0) {
    // kind 13: the JSON value converter (C float, D int, E text), null where the value is not of that type.
    fun C(value: Any): Float? = (value as? Number)?.takeIf { it is Float || it is Double }?.toFloat()

    fun D(value: Any): Int? = (value as? Number)?.takeIf { it is Int || it is Long }?.toInt()

    fun E(value: Any): String? = value as? String
}
