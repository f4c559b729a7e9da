// Stand-in for a media library's extractor types (obfuscated C5): output (m_2), track output (j_2), seek map
// (u_2, unseekable o_2) and input (h_2).
package C5

interface m_2 {
    fun track_2(id: Int, type: Int): j_2
    fun endTracks()
    fun n(seekMap: u_2)
}

/** A track output that drops what it is given. */
open class j_2

interface u_2

class o_2(val durationUs: Long) : u_2

interface h_2
