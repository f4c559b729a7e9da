// Stand-in for the work library's WorkInfo.State names of an enum-as-int entry (1..6).
package workstate

object WorkStates {
    @JvmStatic
    fun describe(state: Int): String = when (state) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }
}
