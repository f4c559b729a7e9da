// Stand-in for the BidMachine SDK's bundled media3 Format (d selection flags, e role flags, n sample MIME type).
package io.bidmachine.media3.common

class b_2(@JvmField val d: Int, @JvmField val e: Int, @JvmField val n: String?, @JvmField val q: List<ByteArray>, @JvmField val I: Int) {
    /** Label, language, bitrate, codecs, width, height, channel count and sample rate (-1 or null when unset). */
    @JvmField var b: String = ""
    @JvmField var c: String? = null
    @JvmField var j = -1
    @JvmField var k: String? = null
    @JvmField var u = -1
    @JvmField var v = -1
    @JvmField var D = -1
    @JvmField var E = -1
}
