// Stand-in for the bundled media player copy's extractor output API (renamed): outputs, seek map and a dummy output.
package exoextractor

interface SampleOutput

class DummySampleOutput : SampleOutput

interface SeekMap

interface ExtractorOutput {
    fun track(id: Int, type: Int): SampleOutput
    fun endTracks()
    fun seekMap(seekMap: SeekMap)
}
