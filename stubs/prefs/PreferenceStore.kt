// Stand-in for the Moloco SDK's preference store (renamed package) over the app's context.
package prefs

import android.content.Context

class PreferenceStore(val context: Context, val encrypted: Boolean)
