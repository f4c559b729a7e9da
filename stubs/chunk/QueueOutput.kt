// Stand-in for the media player library's sample queue (a track output), under a renamed name.
package chunk

import extractor.SampleOutput

class QueueOutput : SampleOutput
