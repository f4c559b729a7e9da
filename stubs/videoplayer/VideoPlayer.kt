// Stand-in for another bundled copy of the media player: its Player interface, player and timeline window.
package videoplayer

interface VideoPlayerContract

interface VideoPlayerCore : mediaplayer.PlayerCore

class VideoTimelineWindow : mediacore.TimelineWindow()
