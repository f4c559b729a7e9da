// Stand-in for the media player library's manifest parser and its factory, under renamed names.
package manifest

import upstream.ResponseParser

class MainManifest

class PreviousManifest

class ManifestParser(val manifest: MainManifest?, val previous: PreviousManifest?) : ResponseParser

interface ManifestParserFactory {
    fun createBridge(interactions: MainManifest?, customExecutorPool: PreviousManifest?): ResponseParser

    fun createDefaultBridge(): ResponseParser
}
