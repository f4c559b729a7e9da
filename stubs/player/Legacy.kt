// Stand-in for the legacy media player (renamed package): its listener, settings and state snapshot.
package player

import payloads.PayloadGroup

interface LegacyListener {
    fun onPayloadChanged(payloads: PayloadGroup)
    fun onStateChanged(state: Int)
    fun onSettingsChanged(settings: LegacySettings)
}

class LegacySettings

class LegacySnapshot

/** The legacy player copy's audio attributes. */
class LegacyAttributes
