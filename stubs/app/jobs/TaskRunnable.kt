// Stand-in for an ad SDK's UI task by kind (23: show the loaded URI in the holder).
package app.jobs

class TaskRunnable(@JvmField val kind: Int, @JvmField val holder: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() {
        if (kind == 23) (holder as app.view.animation.ViewAnimationHolder).uri = value as android.net.Uri
    }
}
