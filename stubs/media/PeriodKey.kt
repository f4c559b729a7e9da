// Stand-in for the media player's media period id.
package media

class PeriodKey
