// Stand-in for androidx profileinstaller's receiver: an install-profile request writes the profile and answers the
// result code through the app's install-result callback (app.callbacks.DelegatingAdapter).
package androidx.profileinstaller

open class ProfileInstallReceiver : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
        if (intent?.action == "androidx.profileinstaller.action.INSTALL_PROFILE") {
            D4.ProfileInstallRunnable.writeProfile(context!!, app.callbacks.DelegatingAdapter(this, 0))
        }
    }
}
