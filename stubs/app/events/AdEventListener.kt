// Stand-in for the ad rendering SDK's session event listener.
package app.events

import app.session.AdSession
import app.ui.DisplayMode
import render.AdEvent
import render.PrivacySheetParams

interface AdEventListener {
    fun onPrivacySheet(session: AdSession, params: PrivacySheetParams)
    fun onDisplayMode(session: AdSession, mode: DisplayMode)
    fun onAdEvent(session: AdSession, event: AdEvent)
}
