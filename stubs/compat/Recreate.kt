// Stand-in for androidx.core's ActivityRecreator internals: the reflected ActivityThread members
// (none are found on this host, so recreation takes the plain recreate path), and the callbacks.
package compat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object RecreateHelper {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    @JvmField val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    @JvmField val relaunchMethod: Method? = null
    @JvmField val performStopLegacyMethod: Method? = null
    @JvmField val performStopMethod: Method? = null
}

/**
 * Only destroy is handled here; androidx's callbacks also note the start and may queue a stop on
 * pause.
 */
class RecreateCallbacks(@JvmField var activity: Activity?) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(a: Activity, b: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) { if (a === activity) activity = null }
}
