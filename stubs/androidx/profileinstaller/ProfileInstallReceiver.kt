// Stand-in for androidx profileinstaller's receiver (its result code is the receiver's own).
package androidx.profileinstaller

open class ProfileInstallReceiver : android.content.BroadcastReceiver() {
    override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) = Unit
}
