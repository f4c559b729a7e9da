// Stand-in for Compose's CharSequence character iterator (obfuscated): iterates the text up to [end].
package x0

import java.text.CharacterIterator
import java.text.StringCharacterIterator

class a_2(text: CharSequence, end: Int) : CharacterIterator by StringCharacterIterator(text.subSequence(0, end).toString())
