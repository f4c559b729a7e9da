// Stand-in for Firebase Performance's process states and trace metric builder.
package perf

enum class ApplicationProcessState { FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }

class TraceMetric(val name: String)

class TraceMetricBuilder(private val name: String) {
    fun build(): Any = TraceMetric(name)
}
