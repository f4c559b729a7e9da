// Stand-in for androidx.activity's ComponentActivity.
package androidx.activity

open class ComponentActivity : android.app.Activity() {
    /** Rebuilds the options menu. */
    open fun invalidateMenu() = invalidateOptionsMenu()
}

/** OnBackPressedDispatcher's pending action holder: the action (c) runs once. */
class l(@JvmField var c: Runnable?)
