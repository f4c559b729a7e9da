// Stand-in for the ad SDK's consent data (raw JSON) and coroutine scope config (renamed package).
package app.ads

class ConsentData(@JvmField val rawValue: String?)

class ScopeConfig(@JvmField val context: kotlin.coroutines.CoroutineContext)
