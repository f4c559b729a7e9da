// Stand-in for FlutterFire's ContextHolder: the application context the plugin was given.
package appcontext

import android.content.Context

object AppContext {
    @JvmStatic lateinit var applicationContext: Context
}
