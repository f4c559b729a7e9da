// Stand-in for the media library's ExtractorInput (one bundled copy).
package extractor

interface ExtractorInput {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}
