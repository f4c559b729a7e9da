// Stand-in for an SDK value encoder under this renamed name: a string as UTF-8 bytes.
package com.moloco.sdk.internal.publisher

object PrefsProvider {
    @JvmStatic fun encode(value: String): ByteArray = value.toByteArray(Charsets.UTF_8)
}
