// Stand-in for androidx.preference's Preference and EditTextPreference: the context b they were built with, and the
// edit text preference's text.
package androidx.preference

import android.content.Context

open class Preference(@JvmField val b: Context)

class EditTextPreference(context: Context) : Preference(context) {
    var text: String? = null
}
