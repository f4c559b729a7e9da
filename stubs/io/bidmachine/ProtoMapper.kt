// Stand-in for the BidMachine SDK's proto mapper: wraps masked bytes as the proto byte value; and the boot-time
// provider interface of its device signals.
package io.bidmachine

import android.content.Context

object ProtoMapper {
    @JvmStatic fun toMaskedValue(bytes: ByteArray): ByteArray = bytes.copyOf()
}

fun interface BootTimeProvider {
    fun getBootupTime(context: Context): Long
}
