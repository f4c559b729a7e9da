// Stand-in for a media library's loadable parser (obfuscated qb.m_2).
package qb

interface m_2<T> {
    fun l(uri: android.net.Uri, input: V1.j_2): T
}
