// Stand-in for the media player's timeline period.
package timeline

class TimelinePeriod
