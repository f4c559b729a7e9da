// Stand-in for the embedded media player copy's timeline period.
package embeddedtimeline

class EmbeddedPeriod
