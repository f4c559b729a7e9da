// Stand-in for the Firebase datatransport CCT backend's settings read by its HTTP send: read timeout and JSON encoder.
package cct

class TransportBackend(@JvmField val readTimeout: Int, @JvmField val encoder: Lazy<Any>)
