// Stands in for the ad SDK's deep-link processor interface, which its link router asks in turn.
package app.storelink

import android.content.Context
import android.net.Uri
import deeplink.DeeplinkCallback

interface DeeplinkProcessor {
    fun canHandle(uri: Uri): Boolean

    fun process(context: Context, uri: Uri, callback: DeeplinkCallback)
}
