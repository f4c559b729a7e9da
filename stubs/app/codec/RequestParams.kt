// Stand-in for the Play Age Signals request object (built with a kind code).
package app.codec

class RequestParams(@JvmField val kind: Int)
