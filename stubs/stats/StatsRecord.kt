// Stand-in for the media player's decoder counters (renamed package).
package stats

class StatsRecord
