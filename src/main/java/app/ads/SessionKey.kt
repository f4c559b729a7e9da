package app.ads

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Masks signal values for one session: AES-GCM under a key derived from the session id, the
 * random 12-byte nonce put in front of the cipher text.
 */
class SessionKey(val sessionId: String) : SignalEncoder {
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(sessionId.toByteArray(Charsets.UTF_8)), "AES")

    fun encrypt(bytes: ByteArray): ByteArray {
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce))
        return nonce + cipher.doFinal(bytes)
    }

    fun mask(bytes: ByteArray): ByteArray = encrypt(bytes)

    fun encryptObject(bytes: ByteArray): ByteArray = encrypt(bytes)

    override fun encode(bytes: ByteArray): ByteArray = encrypt(bytes)
}
