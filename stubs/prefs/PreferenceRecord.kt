// Stand-in for a preferences holder that takes the values read.
package prefs

class PreferenceRecord {
    var value: Any? = null
    fun update(values: Any?) { value = values }
}
