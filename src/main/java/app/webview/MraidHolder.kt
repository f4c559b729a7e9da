package app.webview

/** The MRAID script the last init response delivered, if any. */
object MraidHolder {
    @JvmField var mraidJs: String? = null
}
