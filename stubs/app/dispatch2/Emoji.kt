// Stand-in for androidx.emoji2's span pipeline under renamed names: an emoji's metadata, its span, the spannable the
// spans go into and the callback that places them.
package app.dispatch2

import android.text.Spannable
import android.text.SpannableStringBuilder

class EmojiMetadataRange(@JvmField val id: Int, @JvmField val flags: Int)

class EmojiSpan(@JvmField val metadata: EmojiMetadataRange)

class EmojiSpannableBuilder(text: Spannable) : SpannableStringBuilder(text)

interface EmojiSpanifyListener {
    fun setEmojiSpan(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadataRange): Boolean
    fun getResult(): Any?
}
