// Stand-in for media3's transport stream PMT reader.
package tables

import ts.TransportStreamExtractor

class ProgramTableReader(val extractor: TransportStreamExtractor, val pid: Int)
