// Stand-in for BidMachine's IAB ad error: a code and message.
package app.errors

class AdError(@JvmField val code: Int, @JvmField val message: String?)
