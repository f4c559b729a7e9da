// Stand-in for androidx.preference's Preference.SummaryProvider (renamed).
package summary

interface SummaryProvider {
    fun provideSummary(preference: androidx.preference.Preference): CharSequence?
}
