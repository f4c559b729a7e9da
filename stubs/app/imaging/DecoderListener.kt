// Stand-in for the Flutter engine's header listener of an image decode: software allocation.
package app.imaging

import android.graphics.ImageDecoder

class DecoderListener(@JvmField val owner: Any) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
