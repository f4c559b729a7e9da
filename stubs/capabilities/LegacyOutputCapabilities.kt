// Stand-in for the legacy media player copy's audio capabilities (renamed): those of the routed device.
package capabilities

import android.content.Context
import callbacks.OutputCapabilities

class LegacyOutputCapabilities(val capabilities: OutputCapabilities) {
    companion object {
        @JvmStatic fun resolve(context: Context, attributes: player.LegacyAttributes?, route: routing.LegacyDeviceRoute?) =
            LegacyOutputCapabilities(OutputCapabilities.of(route?.device))
    }
}
