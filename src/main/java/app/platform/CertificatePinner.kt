package app.platform

import errors.ToStringHelper
import tls.MathUtils

class CertificatePinner(
    val certificates: Set<*>,
    val certificateCleaner: MathUtils?
) {
    /**
     * An empty set returns without throwing, which is why EMPTY passes every host.
     */
    fun check(hostname: String, block: () -> Any?) {
        // Fails on the first configured entry
        val iterator = certificates.iterator()
        if (iterator.hasNext()) {
            throw ToStringHelper.unexpectedEntry(iterator)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is CertificatePinner &&
                other.certificates == certificates &&
                other.certificateCleaner == certificateCleaner

    /**
     * Consistent with equals: both fields feed the hash, and a null cleaner adds 0.
     */
    override fun hashCode(): Int =
        41 * (1517 + certificates.hashCode()) +
                (certificateCleaner?.hashCode() ?: 0)

    companion object {
        @JvmField
        val EMPTY = CertificatePinner(ArrayList<Any?>().toSet(), null)
    }
}
