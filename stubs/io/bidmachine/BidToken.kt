// Stand-in for the BidMachine SDK's bid token pieces: the token, its expiry listener, the manager's token store
// (y0) and the expiry log text (x0_2).
package io.bidmachine

class BidToken(@JvmField val id: String) {
    @JvmField var adRequestDestroyed = false

    fun destroyAdRequest() { adRequestDestroyed = true }
}

interface ExpirationListener<T> {
    fun onExpired(expired: T)
}

object y0 {
    @JvmField val tokens: MutableMap<String, BidToken> = LinkedHashMap()

    /** Forgets the token with this id. */
    @JvmStatic fun c(id: String) { tokens.remove(id) }
}

class x0_2(private val token: BidToken, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "BidToken expired: ${token.id}"
}
