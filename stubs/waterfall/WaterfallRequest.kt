// Stand-in for the ad mediation SDK's waterfall request (its id).
package waterfall

class WaterfallRequest(@JvmField val id: String)
