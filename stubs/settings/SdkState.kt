// Stand-in for the ad SDK's global state: where its media cache lives, once set up.
package settings

import java.io.File

class CacheLocation(@JvmField val source: File)

object SdkState {
    @JvmStatic var locationProvider: CacheLocation? = null
}
