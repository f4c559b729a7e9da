// Stand-in for media3 analytics internals (renamed package): an event's time and the playback-stats
// collector that listener events update.
package analytics

import player.LegacySnapshot

class StatsEventTime

class StatsCollector {
    var lastDataType = 0
    var droppedTotal = 0
    var skippedTotal = 0
    var lastSnapshot: LegacySnapshot? = null
}
