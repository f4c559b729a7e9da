// Stand-in for media3's cleartext-not-permitted and data-source exceptions (renamed).
package datasource

import java.io.IOException

class CleartextBlockedException : IOException()

class DataSourceFailure(@JvmField val reason: Int, cause: Throwable? = null) : IOException(cause) {
    companion object {
        @JvmField val defaultReason = 2000
    }
}
