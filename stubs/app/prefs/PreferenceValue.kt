// Stand-in for a provided preference value type.
package app.prefs

interface PreferenceValue
