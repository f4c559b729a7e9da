// Stand-in for the media library's ParsableByteArray (another bundled copy).
package app.bytes

typealias ByteCursor = app.parsing.ByteStreamReader
