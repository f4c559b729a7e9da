// Stand-in for the ad SDK's semantic version.
package app.callbacks

class Version(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int)
