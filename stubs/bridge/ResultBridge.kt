// Stand-in for the ad SDK's string-result callback: a result text or a load error.
package bridge

interface ResultBridge {
    fun onResult(result: String)

    fun onError(event: render.LoadEvent)
}
