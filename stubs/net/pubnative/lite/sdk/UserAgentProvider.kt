// Stand-in for the HyBid SDK's user-agent provider: the web view's default user agent, kept in preferences.
package net.pubnative.lite.sdk

import android.content.Context
import android.content.SharedPreferences

class UserAgentProvider {
    var userAgent: String? = null

    companion object {
        @JvmStatic fun loadUserAgent(provider: UserAgentProvider, context: Context?, preferences: SharedPreferences?) {
            val agent = preferences?.getString("hybid_user_agent", null) ?: System.getProperty("http.agent")
            provider.userAgent = agent
            preferences?.edit()?.putString("hybid_user_agent", agent)?.apply()
        }
    }
}
