// Stand-in for androidx.activity's ActivityResultCallback (renamed package).
package results

interface ResultCallback {
    fun onActivityResult(o: Any?)
}
