// Stand-in for the VAST library's request error (renamed package).
package vasterrors

class VastError(@JvmField val code: Int, @JvmField val message: String?)
