// Stand-in for the media player's renderer listener (renamed package): host holds the player's analytics collector,
// to which a released audio track is reported as its analytics event (1032).
package adapters

class ListenerAdapter(@JvmField val host: Host) : audio.AudioTrackListener {
    class Host(@JvmField val eventCollector: events.EventCollector)

    override fun onAudioTrackReleased(config: audio.AudioReleaseTask) {
        val collector = host.eventCollector
        collector.sendEvent(collector.eventTimeFor(collector.state.current as playback.SourceId?), 1032, callbacks.EventInvoker(26))
    }
}
