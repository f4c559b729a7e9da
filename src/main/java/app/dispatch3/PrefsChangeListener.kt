package app.dispatch3

import android.content.SharedPreferences
import io.bidmachine.InitCallbackHandler

/** Kind 1: each changed consent key is synced by the consent handler it was made for. */
class PrefsChangeListener(private val target: Any, private val kind: Int) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key != null && key in InitCallbackHandler.consentKeys) (target as InitCallbackHandler).syncConsentFromPrefs(prefs, key)
    }
}
