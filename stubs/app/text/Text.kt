// Stand-in for the text library's charset default and the bidi direction heuristic.
package app.text

object TextCharsets {
    @JvmField val defaultCharset: java.nio.charset.Charset = Charsets.UTF_8
}

interface DirectionAlgorithm
