// Stand-in for a second media library copy's Ogg seeker (obfuscated P2.d_2).
package P2

interface d_2 {
    fun b(input: u2.j_2): Long
    fun createSeekMap_3(): u2.q_2
    fun startSeek(position: Long)
}
