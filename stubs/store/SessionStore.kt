// Stand-in for the ad SDK's session store: the current session and its token.
package store

class Session(@JvmField val token: String)

object SessionStore {
    @JvmStatic var session: Session? = null
}
