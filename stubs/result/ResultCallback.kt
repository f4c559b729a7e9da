// Stand-in for the Play services / Credential Manager async result callback and its response.
package result

interface ResultCallback {
    fun onResult(result: Any?)

    fun onError(error: Any?)
}

class ResultResponse(@JvmField val data: Any?)
