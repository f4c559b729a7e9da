// Stand-in for androidx.activity's ComponentActivity.
package androidx.activity

open class ComponentActivity : android.app.Activity()
