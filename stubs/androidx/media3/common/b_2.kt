// Stand-in for media3's Format: id, selection and role flags, sample MIME type, init data, accessibility channel.
package androidx.media3.common

class b_2(
    @JvmField val a: String?, @JvmField val d: Int, @JvmField val e: Int, @JvmField val m: String?,
    @JvmField val p: List<ByteArray>, @JvmField val F: Int
)
