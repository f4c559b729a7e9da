// Stand-in for the OM SDK (plain): activation state.
package com.iab.omid.library.appodeal

import android.content.Context

object Omid {
    private var active = false
    @JvmStatic fun isActive() = active
    @JvmStatic fun activate(context: Context) { active = true }
    @JvmStatic fun updateLastActivity() {}
}
