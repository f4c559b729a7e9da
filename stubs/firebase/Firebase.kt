// Stand-in for the Firebase SDK's FirebaseApp under another name, and a ready callback.
package firebase

typealias FirebaseRequest = firebaseapp.FirebaseRequest

fun interface ReadyCallback {
    fun onReady()
}
