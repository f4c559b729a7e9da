// Stand-in for Compose's Modifier.then under an obfuscated name (k): chains a modifier after another.
package Te

object a_2 {
    fun k(outer: W.j_2, inner: W.j_2): W.j_2 = Combined(outer, inner)

    data class Combined(val outer: W.j_2, val inner: W.j_2) : W.j_2
}
