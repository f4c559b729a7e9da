// Stand-in for the BidMachine SDK's collected cache params (renamed).
package params

class CollectedParams(@JvmField val values: Map<String, Any?>)
