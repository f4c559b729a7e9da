// Stand-in for Firebase's executors: a thread's priority and StrictMode policy, and a task completed
// with a value or a failure.
package executors

import android.os.StrictMode

class ThreadConfig(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

class CompletableTask {
    var value: Any? = null
    var failure: Exception? = null
    fun complete(v: Any?) { value = v }
    fun fail(e: Exception) { failure = e }
}
