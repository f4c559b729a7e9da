package app.dispatch3

import android.os.Handler
import android.os.Looper
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli

/**
 * Retries trigger registration: schedule(delay) (re)schedules one run on the main thread after the delay,
 * and the run makes [source] process its queued URIs again.
 */
class RetryTask(private val source: zzli, private val service: zzib, private val kind: Int) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMs: Long) {
        handler.removeCallbacks(this)
        handler.postDelayed(this, delayMs)
    }

    override fun run() {
        source.E0()
    }
}
