/*
 * Checks that each suspend continuation class, once resumed, stores the given result in its own
 * field, marks its label as resumed and calls back into its owner. The shared resume helper checks
 * that the owner returns the same continuation object and that the label ends up with the sign bit
 * set. Labels start at 1 before each resume, and the result field each class uses is asserted
 * separately.
 */
package com.moloco.sdk.internal.services

import com.moloco.sdk.internal.services.events.EventsLookupContinuation
import com.moloco.sdk.internal.services.events.EventsSendContinuation
import com.moloco.sdk.internal.services.events.EventsService
import com.moloco.sdk.internal.services.init.AsyncListCallback
import com.moloco.sdk.internal.services.init.InitContinuation
import com.moloco.sdk.internal.services.init.InitRecorderContinuation
import com.moloco.sdk.internal.services.init.InitStep
import com.moloco.sdk.internal.services.init.MediationInitContinuation
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerContinuation
import continuations.Continuation2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** A resumed continuation keeps the result, flags itself resumed (keeping its label) and re-enters its owner. */
class ContinuationsTest {
    /**
     * Int.MIN_VALUE has only the sign bit set, so OR-ing in 1 gives -2147483647: the resumed flag
     * plus label 1.
     */
    private val resumed = Int.MIN_VALUE or 1

    /** The owner stand-ins hand back the continuation they re-enter with. */
    private fun resume(continuation: Continuation2, label: () -> Int) {
        // invokeSuspend passes the continuation back into its owner, and the owner returns that
        // same object.
        assertSame(continuation, continuation.invokeSuspend("value"))
        assertEquals(resumed, label())
    }

    @Test
    fun eventsContinuationsReenterLookupAndSend() {
        // This class keeps its label in labelBits instead of label, so the lambda reads that
        // field.
        val lookup = EventsLookupContinuation(EventsService(), null).apply { labelBits = 1 }
        resume(lookup) { lookup.labelBits }
        assertEquals("value", lookup.result)
        val send = EventsSendContinuation(EventsService(), null).apply { label = 1 }
        resume(send) { send.label }
        assertEquals("value", send.result)
    }

    @Test
    fun initContinuationsReenterRunRecordAndInitialize() {
        val init = InitContinuation(InitStep(), null).apply { label = 1 }
        resume(init) { init.label }
        // InitContinuation puts the resumed value in result2 and leaves result null.
        assertEquals("value", init.result2)
        assertNull(init.result)
        val recorder = InitRecorderContinuation(AsyncListCallback(), null).apply { label = 1 }
        resume(recorder) { recorder.label }
        assertEquals("value", recorder.result)
        val mediation = MediationInitContinuation(AsyncListCallback(), null).apply { label = 1 }
        resume(mediation) { mediation.label }
        assertEquals("value", mediation.result)
    }

    @Test
    fun userTrackerContinuationReentersTrack() {
        val track = UserTrackerContinuation(UserTracker(), null).apply { label = 1 }
        resume(track) { track.label }
        assertEquals("value", track.result)
    }
}
