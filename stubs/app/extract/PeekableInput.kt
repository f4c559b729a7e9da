// Stand-in for the media library's ExtractorInput (another bundled copy).
package app.extract

typealias PeekableInput = app.mediaio.StreamInput
