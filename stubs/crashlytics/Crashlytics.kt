// Stand-in for Crashlytics' core (AsyncListCallback: its user metadata) and a key/value setter.
package crashlytics

import session.SessionMetadata

class AsyncListCallback(@JvmField val metadata: Metadata) {
    class Metadata(@JvmField val crashFileFinder: SessionMetadata)
}

class CrashlyticsController {
    val values = ArrayList<Pair<String?, Boolean>>()
    fun setValue(value: String?, internal: Boolean) { values.add(value to internal) }
}
