// Stand-in for the Moloco SDK's events service and event sink: its suspend calls resume with the continuation they are given.
package com.moloco.sdk.internal.services.events

import continuations.Continuation2

open class EventsService() {
    /** The SDK builds it from its registry's tracker, HTTP, session, upload, user tracker, file, database and sink services. */
    constructor(
        tracker: com.moloco.sdk.internal.services.EventTracker?, http: com.moloco.sdk.internal.services.HttpService?,
        session: com.moloco.sdk.internal.services.SessionService?, upload: com.moloco.sdk.internal.services.UploadService?,
        userTracker: com.moloco.sdk.internal.services.usertracker.UserTracker?, files: com.moloco.sdk.internal.services.FileService?,
        database: com.moloco.sdk.internal.services.proto.ProtoService?, sink: EventSink?,
    ) : this()

    open fun lookup(timestamp: Long, first: Any?, second: Any?, continuation: Continuation2): Any? = continuation

    open fun send(timestamp: Long, events: Any?, continuation: Continuation2): Any? = continuation
}

class EventSink
