// Stand-in for a media library's filterable manifest (obfuscated lb.a_2) and stream key (lb.k).
package lb

interface a_2 {
    /** The manifest with only the streams of [keys]. */
    fun copy(keys: List<k>): Any
}

data class k(val period: Int, val group: Int, val stream: Int)
