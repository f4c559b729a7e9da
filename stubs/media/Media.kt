// Stand-in for media3's extractor output of tracks.
package media

fun interface SampleSink {
    fun format(format: Any)
}

fun interface OutputProvider {
    fun track(id: Int, type: Int): SampleSink
}
