// Stand-in for the embedded media player copy's media period id.
package embeddedmedia

class EmbeddedPeriodKey
