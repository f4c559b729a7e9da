// Stand-in for the media player library's default manifest parser factory, under a renamed name.
package defaults

import manifest.ManifestParser
import upstream.ResponseParser

open class DefaultManifestParserFactory {
    open fun createDefaultBridge(): ResponseParser = ManifestParser(null, null)
}
