// Stand-in for androidx profileinstaller's initializer task (obfuscated D4; kind 3: write the profile in the background)
// and its profile write. Installing a profile into the runtime is the device's part: this plain stand-in only looks
// for the app's baseline profile and logs the result code the library would log.
package D4

import android.content.Context
import android.util.Log
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ProfileInstallRunnable(private val context: Context?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Kind 3, the one the app posts: the write goes to a one-thread executor off the main thread.
        val appContext = context!!.applicationContext
        ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
            .execute { writeProfile(appContext) }
    }

    /** The initializer's write logs the result the receiver's write reports (3 or 6). */
    private fun writeProfile(context: Context) = writeProfile(context, object : app.profiles.InstallDiagnostics {
        override fun onInstallResult(resultCode: Int, bundle: java.io.Serializable?) {
            if (resultCode == 6) Log.e("ProfileInstaller", "RESULT_BASELINE_PROFILE_NOT_FOUND", bundle as Throwable)
            else Log.d("ProfileInstaller", "RESULT_UNSUPPORTED_ART_VERSION")
        }

        override fun onProfileCompressed() = Unit
    })

    companion object {
        /** Looks for the app's baseline profile and tells the diagnostics the result code: 3 found, 6 missing. */
        @JvmStatic fun writeProfile(context: Context, diagnostics: app.profiles.InstallDiagnostics) {
            try {
                context.assets.open("dexopt/baseline.prof").close()
                diagnostics.onInstallResult(3, null)
            } catch (e: IOException) {
                diagnostics.onInstallResult(6, e)
            }
        }
    }
}
