// Stand-in for the media library's SntpClient state: its lock and whether the time offset is known.
package ntp

object NtpClock {
    @JvmField val lock = Any()
    @JvmField @Volatile var initialized = false
}
