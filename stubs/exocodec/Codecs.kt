// Stand-in for the bundled media player copy's codec adapter API (renamed): its adapter (the same interface as
// mediacodec.CodecAdapter), adapter factory and codec info.
package exocodec

import adapter.AdapterConfiguration

typealias Adapter = mediacodec.CodecAdapter

interface AdapterFactory {
    fun createAdapter(configuration: AdapterConfiguration): Adapter
}

class CodecInfo(@JvmField val name: String, @JvmField val detachedSurfaceSupported: Boolean)
