// Stand-in for the Mintegral SDK's downloader core (plain: keeps the looked-up record and releases the waiter).
package com.mbridge.msdk.config.component.load.downloader.core

import com.mbridge.msdk.config.component.load.downloader.database.b_2
import java.util.concurrent.CountDownLatch

class g_2 {
    @JvmField var record: b_2? = null

    companion object {
        @JvmStatic fun a(core: g_2?, latch: CountDownLatch?, record: b_2?) {
            core?.record = record
            latch?.countDown()
        }
    }
}
