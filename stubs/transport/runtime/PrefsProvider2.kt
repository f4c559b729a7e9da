// Stand-in for the datatransport library's TransportRuntime under a renamed name: made once per process, it gives
// transport factories for a destination, whose transports keep the events they are sent (nothing is uploaded).
package transport.runtime

import android.content.Context
import app.telemetry.WebViewPigeonApi

class PrefsProvider2 private constructor() {
    fun newFactory(destination: Any?) = Factory()

    class Factory {
        fun getTransport(name: String, encoding: transport.encoding.EncodingHolder, transformer: (Any?) -> Any?) = WebViewPigeonApi(name)
    }

    companion object {
        @Volatile private var instance: PrefsProvider2? = null

        @JvmStatic fun initialize(context: Context) {
            if (instance == null) instance = PrefsProvider2()
        }

        @JvmStatic fun getInstance(): PrefsProvider2 = instance ?: throw IllegalStateException("Not initialized!")
    }
}
