// Stand-in for the datatransport library's Encoding under a renamed name.
package transport.encoding

data class EncodingHolder(val name: String)
