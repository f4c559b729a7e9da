// Stand-in for the BidMachine SDK's bundled media3 Format.
package io.bidmachine.media3.common

class b_2(@JvmField val d: Int, @JvmField val e: Int, @JvmField val n: String?, @JvmField val q: List<ByteArray>, @JvmField val I: Int)
