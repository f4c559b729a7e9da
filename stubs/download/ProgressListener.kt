// Stand-in for the downloader's progress listener.
package download

interface ProgressListener {
    fun accept(total: Long, current: Long)
}
