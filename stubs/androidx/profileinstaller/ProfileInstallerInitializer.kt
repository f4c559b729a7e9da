// Stand-in for androidx profileinstaller's start-up initializer: after the first frame it schedules the delayed
// profile write (com.pubmatic.sdk.common.cache.DispatchRunnable kind 25).
package androidx.profileinstaller

import android.content.Context
import android.view.Choreographer
import com.pubmatic.sdk.common.cache.DispatchRunnable

class ProfileInstallerInitializer {
    fun create(context: Context) {
        val appContext = context.applicationContext
        Choreographer.getInstance().postFrameCallback { DispatchRunnable(25, null, appContext).run() }
    }
}
