// Stand-in for media3's extractor output of tracks.
package media

interface SampleSink {
    fun format(format: Any)
}

interface OutputProvider {
    fun track(id: Int, type: Int): SampleSink
}
