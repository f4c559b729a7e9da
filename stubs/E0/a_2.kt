// Stand-in for Compose's text layout state (obfuscated): the paragraph (a, with its paint g) and the text (d).
package E0

class d_2(@JvmField val textLocale: java.util.Locale)

class Paragraph(@JvmField val g: Any?)

fun interface TextSource {
    fun d(): CharSequence
}

class a_2(@JvmField val a: Paragraph, @JvmField val d: TextSource)
