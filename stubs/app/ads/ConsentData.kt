// Stand-in for the ad SDK's coroutine scope config (renamed package); its consent data is app.ads.ConsentData.
package app.ads

class ScopeConfig(@JvmField val context: kotlin.coroutines.CoroutineContext)
