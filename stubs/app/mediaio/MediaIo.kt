// Stand-in for the media library's ExtractorInput (one bundled copy) and the Flutter image decode options.
package app.mediaio

interface StreamInput {
    var peekPosition: Int

    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun advancePeekPosition(length: Int, allowEndOfInput: Boolean): Boolean
}

class DecodeOptions
