// Stand-in for a BidMachine holder of a callback (obfuscated io.bidmachine.V_2): c is the callback.
package io.bidmachine

class V_2(@JvmField val c: Any?)
