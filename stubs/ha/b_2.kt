// Stand-in for share_plus's ShareSuccessManager (obfuscated ha.b_2): [c] the pending call's result, [d] true when
// no call waits; answers the waiting call when the share sheet returns.
package ha

import activity.ActivityResultListener
import android.content.Intent
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import java.util.concurrent.atomic.AtomicBoolean

class b_2 : ActivityResultListener {
    @JvmField var c: Fd.k? = null
    @JvmField val d = AtomicBoolean(true)

    fun unavailable() = answer("dev.fluttercommunity.plus/share/unavailable")

    private fun answer(result: String) {
        val waiting = c
        if (waiting != null && d.compareAndSet(false, true)) {
            c = null
            waiting.b(result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != ACTIVITY_CODE) return false
        answer(SharePlusPendingIntent.a)
        return true
    }

    companion object {
        const val ACTIVITY_CODE = 0x5873
    }
}
