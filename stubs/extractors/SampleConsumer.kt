// Stand-in for a media3 extractor callback (renamed package): a timed sample to consume.
package extractors

import legacy.ByteReader

interface SampleConsumer {
    fun consume(timeUs: Long, buffer: ByteReader)
}
