// Stand-in for the Kotlin standard library's char iteration over a string or a char sequence.
package strings

/** Iterates the chars of a string. */
class TextIterator(private val text: String) : Iterator<Any?> {
    private var index = 0

    override fun hasNext() = index < text.length

    override fun next(): Any? = if (hasNext()) text[index++] else throw NoSuchElementException()
}

/** A char sequence source. */
class TextSource(val text: CharSequence)

/** Iterates a text source's chars. */
class TextSourceIterator(private val source: TextSource) : Iterator<Any?> {
    private var index = 0

    override fun hasNext() = index < source.text.length

    override fun next(): Any? = if (hasNext()) source.text[index++] else throw NoSuchElementException()
}
