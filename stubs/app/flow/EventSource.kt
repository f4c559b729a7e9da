// Stand-in for Compose foundation's MutableInteractionSource: the flow of interactions of a component.
package app.flow

import kotlinx.coroutines.flow.MutableSharedFlow

class EventSource {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}
