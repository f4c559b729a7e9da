// Stand-in for androidx.webkit's WebViewFeature under a renamed name: the features the installed web view supports
// (a current one supports document-start scripts).
package app.webfeature

object FeatureFlags {
    @JvmField val supported = hashSetOf("DOCUMENT_START_SCRIPT")

    @JvmStatic fun isSupported(feature: String) = feature in supported
}
