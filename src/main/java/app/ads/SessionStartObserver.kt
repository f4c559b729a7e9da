/*
 * Counts down the stored BMIFV session TTL on each session start and regenerates bmifv with
 * ttlSessionCount once the remaining count is used up.
 */
package app.ads

import android.content.Context
import io.bidmachine.BidMachineSharedPreferenceKt
import io.bidmachine.SessionManager

class SessionStartObserver : SessionManager.Observer {

    var context: Context? = null
    var ttlSessionCount = 0
    var bmifv: String? = null

    override fun onSessionEvent(status: SessionManager.Status) {
        if (status == SessionManager.Status.START) {
            // Without a context set, start events are ignored and nothing is decremented.
            val context = context ?: return
            BidMachineSharedPreferenceKt.decreaseBMIFVTtlSessionCountRemaining(context)
            // A ttlSessionCount of zero or less disables regeneration, though the stored counter
            // is still decremented on every start.
            if (ttlSessionCount > 0
                && BidMachineSharedPreferenceKt.getBMIFVTtlSessionCountRemaining(context) <= 0
            ) {
                bmifv = BidMachineSharedPreferenceKt.generateBMIFV(context, ttlSessionCount)
            }
        }
    }
}
