// Stand-in for a BidMachine MRAID ad (obfuscated io.bidmachine.g0_2): h0 reports its expansion.
package io.bidmachine

interface g0_2 {
    fun h0(view: Any?)
}
