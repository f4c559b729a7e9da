// Stands in for the ad SDK's media source kinds, its delivery modes and its load error event.
package render

typealias UrlMediaSource = source.MediaSource.Url

typealias Base64MediaSource = source.MediaSource.Base64

enum class MediaDelivery { PROGRESSIVE, STREAMING }

open class LoadEvent(val message: String)
