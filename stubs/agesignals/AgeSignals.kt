// Stand-in for the Play Age Signals client (renamed package): its manager, the bound service, the service callback
// and the API exception. No service is bound unless a test's own call binds one.
package agesignals

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource

class AgeSignalsException(@JvmField val errorCode: Int) : Exception("Age Signals error $errorCode")

interface AgeSignalsService {
    fun zzt(callback: AgeSignalsCallback, source: TaskCompletionSource<Any?>)
}

class AgeSignalsLogger {
    fun zza(format: String, vararg args: Any?) = android.util.Log.i("AgeSignals", String.format(format, *args))
}

class AgeSignalsManager(@JvmField val context: Context) {
    val service: AgeSignalsService? get() = boundService

    companion object {
        @JvmField val logger = AgeSignalsLogger()
        @JvmStatic var boundService: AgeSignalsService? = null
    }
}

/** What the service answers with: a result or an error code, completing the request's task. */
class AgeSignalsCallback(val manager: AgeSignalsManager, val source: TaskCompletionSource<Any?>,
                         val cancel: TaskCompletionSource<Any?>, val request: Any?) {
    fun onResult(result: Any?) = source.setResult(result)
    fun onError(code: Int) = source.setException(AgeSignalsException(code))
}
