// Stand-in for the Moloco SDK's events service: its suspend calls resume with the continuation they are given.
package com.moloco.sdk.internal.services.events

import continuations.Continuation2

open class EventsService {
    open fun lookup(timestamp: Long, first: Any?, second: Any?, continuation: Continuation2): Any? = continuation

    open fun send(timestamp: Long, events: Any?, continuation: Continuation2): Any? = continuation
}
