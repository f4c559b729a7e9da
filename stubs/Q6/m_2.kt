// Stand-in for Play services' flag supplier (obfuscated Q6.m_2).
package Q6

interface m_2 {
    fun zza(): Any
}
