// Stand-in for the ad SDK's OM session state: partner and active flag.
package viewability

import java.util.concurrent.atomic.AtomicBoolean

object OmidSession {
    @JvmStatic var partner: Any? = null
    @JvmField val active = AtomicBoolean(false)
}
