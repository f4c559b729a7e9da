// Stand-in for an API-level helper used from API 28.
package modern

class ApiHelper(@JvmField val kind: Int)
