// Stand-in for a stream's callbacks, events and state.
package stream

class StreamEvent

class StreamState

interface StreamCallbacks {
    fun onEvent(event: StreamEvent)

    fun onState(state: StreamState)
}
