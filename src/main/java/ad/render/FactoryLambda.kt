/*
 * Builds one of four objects from an AdsState, chosen by type: a repository holder, the layout
 * view id, a system channel handler, or a bitmap loader.
 */
package ad.render

import app.repository.RepositoryHolder
import data.Repository
import kotlin.jvm.internal.Lambda
import media.bitmap.MediaBitmapLoader

class FactoryLambda(val owner: AdsState, val type: Int) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? {
    return when (type) {
      0 -> RepositoryHolder(owner.applicationContext, owner.settings.value as Repository)
      // Null when the layout has no view.
      1 -> owner.layout().view?.id
      2 -> {
        val channel = owner.channel("system")

        SystemChannelHandler(
          owner,
          channel,
        )
      }
      else -> MediaBitmapLoader(CachedSnapshotProvider, AdsState.bitmapCache(owner, owner), owner.config.decoder)
    }
  }
}
