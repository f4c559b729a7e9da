// Stand-in for the media library's ID3 frame predicate (which frames to decode).
package app.ads.element

fun interface Id3Options {
    fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
}
