// Stand-in for the ad SDK's media-cache snapshot: the files now in the cache folder, by name.
package snapshots

import cache.CacheStore
import java.io.File

object Snapshots {
    @JvmStatic
    fun capture(folder: File): CacheStore = CacheStore().apply {
        folder.listFiles()?.forEach { files[it.name] = it }
    }
}
