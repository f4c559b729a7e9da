// Stand-in for the BidMachine SDK's viewability-tracker impression event (renamed).
package impressions

class ImpressionDetails(@JvmField val type: Int, @JvmField val value: Any?)
