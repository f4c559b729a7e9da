// Stand-in for the media library's ExtractorInput (a third bundled copy).
package sourceinput

typealias SourceExtractorInput = extractor.ExtractorInput
