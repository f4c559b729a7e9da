// Stand-in for the Moloco SDK's media cache repository types (obfuscated names): the download source (p_2, also
// MediaDownloadSource), a download result (j_2; i_2 the downloaded file) and the download coroutine body (k).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

interface p_2 {
    fun a(url: String): j_2
}

interface MediaDownloadSource : p_2

open class j_2

data class i_2(@JvmField val a: File) : j_2()

class k(private val url: String, private val source: p_2, completion: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = source.a(url)
}
