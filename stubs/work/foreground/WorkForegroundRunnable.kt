// Stand-in for WorkManager's WorkForegroundRunnable: its future and the worker whose foreground info it reads.
package work.foreground

import futures.SettableResult

class WorkForegroundRunnable(@JvmField val future: SettableResult, @JvmField val worker: Worker) {
    class Worker(@JvmField val foregroundInfoAsync: SettableResult)
}
