/*
 * Returns the current session's token encoded by TokenEncoder, or null without a session.
 */
package ads.dispatch

import encoding.TokenEncoder
import store.SessionStore

object TokenSupplier : () -> Any? {
    override fun invoke(): Any? {
        return SessionStore.session?.let { TokenEncoder.encode(it.token) }
    }
}
