// Stand-in for androidx profileinstaller's DiagnosticsCallback.
package app.profiles

interface InstallDiagnostics {
    fun onInstallResult(resultCode: Int, bundle: java.io.Serializable?)

    fun onProfileCompressed()
}
