// Stand-in for the media player's current-period lookup.
package tracking

import embeddedmedia.EmbeddedPeriodKey
import embeddedtimeline.EmbeddedPeriod
import immutable.ImmutableListFactory
import media.PeriodKey
import timeline.TimelinePeriod

/**
 * Returns front unchanged; the player's position is ignored.
 */
object ListState {
    @JvmStatic
    fun resolveCurrent(player: Any?, queue: ImmutableListFactory?, front: PeriodKey?, period: TimelinePeriod?): PeriodKey? = front

    @JvmStatic
    fun resolveEmbeddedCurrent(player: Any?, queue: ImmutableListFactory?, front: EmbeddedPeriodKey?, period: EmbeddedPeriod?): EmbeddedPeriodKey? = front
}
