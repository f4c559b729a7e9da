// Stand-in for androidx.activity's ActivityResultCallback (renamed package).
package results

interface ResultCallback {
    fun onActivityResult(o: Any?) = Unit

    // The ad SDK's result callback, under the same renamed name.
    fun onSuccess(result: Any?) = Unit
    fun onError(event: render.LoadEvent) = Unit
}
