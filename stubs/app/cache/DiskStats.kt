// Stand-in for the ad SDK's media cache disk statistics.
package app.cache

class DiskStats(@JvmField val freeSpacePercent: Int)
