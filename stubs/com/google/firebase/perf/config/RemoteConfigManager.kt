// Stand-in for Firebase Performance's remote-config manager: its process-wide instance.
package com.google.firebase.perf.config

class RemoteConfigManager private constructor() {
    companion object {
        private val instance = RemoteConfigManager()

        @JvmStatic fun getInstance(): RemoteConfigManager = instance
    }
}
