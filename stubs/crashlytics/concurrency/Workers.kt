// Stand-in for Crashlytics' workers: the background worker that writes metadata off the caller's thread.
package crashlytics.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Workers(@JvmField val backgroundWorker: ExecutorService = Executors.newSingleThreadExecutor())
