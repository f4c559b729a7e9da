// Stand-in for an API-level helper used below API 28.
package legacy

class FallbackHelper(@JvmField val kind: Int)
