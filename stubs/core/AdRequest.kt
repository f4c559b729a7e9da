// Stand-in for an ad SDK's request: state, result or error, the callback and the finish hook; and the SDK's error log.
package core

enum class RequestState { Idle, Loading, Success, Failed }

class AdRequest<T>(@JvmField val callback: Callback?) {
    @JvmField var currentState = RequestState.Idle
    @JvmField var requestResult: T? = null
    @JvmField var errorResult: Any? = null
    @JvmField var canceled = false
    @JvmField var finished = false

    fun isCanceled() = canceled

    interface Callback {
        fun onSuccess(result: Any?)
        fun onFail(error: Any?)
    }

    companion object {
        @JvmStatic fun onFinished(request: AdRequest<*>) { request.finished = true }
    }
}

object ErrorLog {
    @JvmField val reported = ArrayList<Throwable>()
    @JvmStatic fun report(t: Throwable) { reported.add(t) }
}
