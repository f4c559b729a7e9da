package ad.render

import kotlin.jvm.internal.Lambda
import settings.SdkState
import snapshots.Snapshots

object CachedSnapshotProvider : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? {
    // Yields null when no location provider is set, otherwise a fresh capture on each call.
    return SdkState.locationProvider?.let { Snapshots.capture(it.source) }
  }
}
