// Stand-in for the Moloco SDK's user tracker: its suspend call resumes with the continuation it is given.
package com.moloco.sdk.internal.services.usertracker

import continuations.Continuation2

open class UserTracker {
    open fun track(continuation: Continuation2): Any? = continuation
}
