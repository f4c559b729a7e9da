// Stand-in for the BidMachine SDK's IFV holder (obfuscated): n.b is the vendor id, if any.
package io.bidmachine

class v0_2(@JvmField val n: Ifv) {
    class Ifv(@JvmField val b: String?)
}
