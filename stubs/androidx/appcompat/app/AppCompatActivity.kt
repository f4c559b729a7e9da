// Stand-in for appcompat's AppCompatActivity: an activity with its delegate.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity() {
    val delegate: Any by lazy { Any() }
}
