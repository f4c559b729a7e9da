// Stand-in for the media player library's extractor track output, under renamed names.
package extractor

interface SampleOutput

class DiscardingSampleOutput : SampleOutput
