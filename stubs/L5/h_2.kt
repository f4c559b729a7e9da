// Stand-in for a media library's Ogg seeker (obfuscated L5.h_2).
package L5

interface h_2 {
    fun a(input: C5.h_2): Long
    fun createSeekMap_2(): C5.u_2
    fun startSeek(position: Long)
}
