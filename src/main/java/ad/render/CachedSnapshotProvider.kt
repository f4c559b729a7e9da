/*
 * Captures a Snapshots entry from the SdkState location provider's source, or returns null when no
 * provider is set.
 */
package ad.render

import cache.CacheStore
import kotlin.jvm.internal.Lambda
import settings.SdkState
import snapshots.Snapshots

object CachedSnapshotProvider : Lambda<CacheStore?>(0), () -> CacheStore? {
  override fun invoke(): CacheStore? {
    return SdkState.locationProvider?.let { Snapshots.capture(it.source) }
  }
}
