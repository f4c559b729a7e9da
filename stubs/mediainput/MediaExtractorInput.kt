// Stand-in for the media library's ExtractorInput (another bundled copy).
package mediainput

typealias MediaExtractorInput = extractor.ExtractorInput
