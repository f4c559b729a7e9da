// Stand-in for the legacy media player copy's routed audio device (renamed).
package routing

class LegacyDeviceRoute(@JvmField val device: android.media.AudioDeviceInfo)
