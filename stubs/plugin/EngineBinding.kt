// Stand-in for the Flutter plugin API: what an engine hands a plugin it attaches.
package plugin

import android.content.Context
import messaging.BinaryMessenger

class EngineBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger,
    val platformViewRegistry: io.flutter.plugin.platform.PlatformViewRegistry)
