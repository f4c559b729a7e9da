// Stand-in for a Compose layout modifier factory (obfuscated name): a fills with the given alignment.
package C

object M_2 {
    class Aligned(val alignment: Any?) : W.j_2

    @JvmStatic fun a(alignment: Any?): W.j_2 = Aligned(alignment)
}
