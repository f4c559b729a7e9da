// Stand-in for the ad SDK's bundled media player Util.usToMs.
package adplayerutil

object AdMediaUtils {
    @JvmStatic
    fun usToMs(timeUs: Long): Long = mediautil.MediaUtils.usToMs(timeUs)
}
