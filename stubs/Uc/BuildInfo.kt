// Stand-in for the BidMachine SDK's build-info holder (obfuscated Uc): the device's OS version.
package Uc

object BuildInfo {
    @JvmField val version: String? = android.os.Build.VERSION.RELEASE
}
