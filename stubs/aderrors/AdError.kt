// Stand-in for the BidMachine SDK's load error (renamed package).
package aderrors

class AdError(@JvmField val code: Int, @JvmField val message: String?)
