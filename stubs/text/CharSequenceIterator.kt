// Stand-in for Compose text's CharSequence character iterator (renamed): iterates the first end chars.
package text

import java.text.CharacterIterator
import java.text.StringCharacterIterator

class CharSequenceIterator(text: CharSequence, end: Int) :
    CharacterIterator by StringCharacterIterator(text.subSequence(0, end).toString()) {
    override fun clone(): Any = CharSequenceIterator(StringBuilder().also { b -> var c = first(); while (c != CharacterIterator.DONE) { b.append(c); c = next() } }, endIndex)
}
