// Stand-in for the ironSource SDK's thread manager: b runs the task, then counts the latch down.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    @JvmStatic fun b(task: Runnable, latch: CountDownLatch) {
        task.run()
        latch.countDown()
    }
}
