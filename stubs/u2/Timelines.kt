// Names this media library copy's seek maps (obfuscated u2) by: the seek map is media3's extractor seek map
// (extractor.SeekableTimeline), the unseekable one is u2.q_2.
package u2

typealias SeekableTimeline = extractor.SeekableTimeline

typealias UnseekableTimeline = q_2
