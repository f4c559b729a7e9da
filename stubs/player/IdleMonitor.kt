// Stand-in for an ad player's idle timer and the player it marks expired.
package player

class IdleMonitor(@JvmField val state: State) {
    @JvmField var idleMs = 0L

    class State(@JvmField val owner: Any)
}

class MonitorTarget {
    @JvmField var idleExpired = false
}
