// Stand-in for the media player library's playback error event, under a renamed name.
package common

class PlaybackEvent(val message: String)
