// Stand-in for a media player's handle on an audio track being released (renamed package).
package signal

class ResourceHandle {
    @Volatile var released = false
        private set

    fun markReleased() { released = true }
}
