// Stand-in for Crashlytics' user metadata (renamed package): the user id and the metadata store.
package crashreport

import java.util.concurrent.atomic.AtomicMarkableReference

class CrashFileFinder(@JvmField val metaDataStore: crashstore.EventSender) {
    @JvmField val userId = AtomicMarkableReference<String?>(null, false)
}
