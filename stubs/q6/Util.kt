// Stand-in for a media library's Util (obfuscated q6.v_2: [a] SDK level, v track type name), MimeTypes (q6.k) and Log (q6.a_2).
package q6

import android.util.Log

object v_2 {
    @JvmField val a = android.os.Build.VERSION.SDK_INT

    @JvmStatic
    fun v(trackType: Int) = when (trackType) {
        1 -> "audio"
        2 -> "video"
        3 -> "text"
        else -> "?"
    }
}

object k {
    /** The track type of a MIME type: 1 audio, 2 video, 3 text, -1 unknown. */
    @JvmStatic
    fun f(mimeType: String?): Int = when (mimeType?.substringBefore('/')) {
        "audio" -> 1
        "video" -> 2
        "text" -> 3
        else -> -1
    }
}

object a_2 {
    @JvmStatic
    fun u(tag: String, message: String) {
        Log.i(tag, message)
    }
}
