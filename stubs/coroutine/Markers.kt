// Stand-in for kotlinx.coroutines' job-state markers and a job node list entry (renamed).
package coroutine

class ActiveMarker private constructor() {
    companion object {
        @JvmField val INSTANCE = ActiveMarker()
    }
}

class EmptyMarker private constructor() {
    companion object {
        @JvmField val INSTANCE = EmptyMarker()
    }
}

class JobEntry
