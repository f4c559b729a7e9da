package app.ads

/** Masks one signal value before it goes into the masked signals. */
interface SignalEncoder {
    fun encode(bytes: ByteArray): ByteArray
}
