// Stand-in for the media player's analytics collector: event time and its playback stats.
package metrics

import media.PlayerError

class EventTime

class Outer {
    var pendingError: PlayerError? = null
    var droppedFrames = 0
    var renderedFrames = 0
    var loadDataType = 0
}
