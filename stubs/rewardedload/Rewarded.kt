// Stand-in for an ad SDK's rewarded-ad cache (loaded ads by key) and one load request.
package rewardedload

import java.util.concurrent.ConcurrentHashMap

class AdCache {
    @JvmField val ads: Any = ConcurrentHashMap<Any?, Any?>()
}

class LoadRequest(@JvmField val cache: Any, @JvmField val params: Any, @JvmField val ad: Any)
