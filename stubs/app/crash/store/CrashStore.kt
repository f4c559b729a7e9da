// Stand-in for Crashlytics' report persistence under renamed names: its file lists and the report directories.
package app.crash.store

import java.io.File

object CrashFileFinder {
    /** A null listing (unreadable directory) becomes an empty list. */
    @JvmStatic fun safeList(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
}

class CrashReportStore(@JvmField val fileFinder: FileFinder) {
    class FileFinder(@JvmField val reportsDir: Any?, @JvmField val priorityReportsDir: Any?, @JvmField val nativeReportsDir: Any?)

    companion object {
        @JvmStatic fun deleteAll(files: List<File>) {
            for (file in files) file.deleteRecursively()
        }
    }
}
