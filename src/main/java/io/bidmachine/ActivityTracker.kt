/*
 * Records the most recently started or resumed activity in ByteDecoder.currentActivity as a weak
 * reference, and posts Event(17) on resume and Event(18) on pause through ExecutorHelper. The
 * reference is not cleared on stop or destroy, so it stays until the next start or resume replaces
 * it or the activity is collected.
 */
package io.bidmachine

import android.app.Activity
import android.app.Application
import android.os.Bundle
import base.ExecutorHelper
import device.ByteDecoder
import events.Event
import java.lang.ref.WeakReference

/**
 * Keeps a reference to the current activity and posts resume and pause events.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        try {
            ByteDecoder.currentActivity = WeakReference(activity)
        } catch (e: Throwable) {
        }
    }

    /**
     * Any exception is swallowed, so a failure here never propagates into the framework's
     * lifecycle dispatch.
     */
    override fun onActivityResumed(activity: Activity) {
        try {
            ByteDecoder.currentActivity = WeakReference(activity)
            ExecutorHelper.post(Event(17))
        } catch (e: Throwable) {
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            ExecutorHelper.post(Event(18))
        } catch (e: Throwable) {
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
