// Stand-in for a second media library copy's extractor input (obfuscated u2.j_2) and unseekable seek map (u2.q_2).
package u2

interface j_2

class q_2(override val durationUs: Long) : extractor.SeekableTimeline {
    override val isSeekable: Boolean get() = false
}
