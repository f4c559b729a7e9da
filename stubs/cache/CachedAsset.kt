// Stand-in for the ad SDK's cached asset record: size, MIME type, use count, times and network timings.
package cache

import java.util.Date
import kotlin.time.Duration

class CachedAsset(
    val size: Long,
    val mime: String,
    val frequency: Int,
    val createdAt: Date,
    val lastUsedAt: Date,
    val ping: Duration,
    val downloadTime: Duration,
)
