// Stand-in for a preferences data source: reads the stored values.
package settings

fun interface PreferenceSource {
    fun readValue(): Any?
}
