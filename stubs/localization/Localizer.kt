// Stand-in for the Flutter engine's localization plugin: its context, and the locale of a language tag.
package localization

import android.content.Context
import java.util.Locale

class Localizer(@JvmField val context: Context) {
    companion object {
        /** "en-US" or "en_US" gives English (US); a lone language gives that language. */
        @JvmStatic
        fun localeFromString(tag: String): Locale = Locale.forLanguageTag(tag.replace('_', '-'))
    }
}
