// Stands in for the ad SDK's media source: URLs with a delivery, or base64 image data.
package source

import render.MediaDelivery

sealed class MediaSource {
    class Url(val urls: List<String>, val delivery: MediaDelivery) : MediaSource()

    class Base64(val data: String) : MediaSource()
}
