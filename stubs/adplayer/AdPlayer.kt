// Stand-in for the ad SDK's bundled media player: its Player interface and timeline window.
package adplayer

interface AdPlayerContract

class AdTimelineWindow : mediacore.TimelineWindow()
