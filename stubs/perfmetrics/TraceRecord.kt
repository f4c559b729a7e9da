// Stand-in for Firebase Performance's TraceMetric proto and its session record.
package perfmetrics

class SessionRecord

class TraceRecord private constructor(val builder: Builder) {
    class Builder {
        var name: String? = null
        var startTimeUs = 0L
        var durationUs = 0L
        val counters = LinkedHashMap<String, Long>()
        val subtraces = ArrayList<TraceRecord>()
        val attributes = LinkedHashMap<String, String>()
        val sessions = ArrayList<SessionRecord>()

        fun setName(name: String) = apply { this.name = name }

        fun setStartTimeUs(value: Long) = apply { startTimeUs = value }

        fun setDurationUs(value: Long) = apply { durationUs = value }

        fun putCounter(value: Long, name: String) = apply { counters[name] = value }

        fun addSubtrace(trace: TraceRecord) = apply { subtraces.add(trace) }

        fun putAttributes(values: Map<String, String>) = apply { attributes.putAll(values) }

        fun addSessions(values: List<SessionRecord>) = apply { sessions.addAll(values) }

        /**
         * The record keeps this builder, so later setter calls still change it, whereas a protobuf
         * build() gives an immutable message.
         */
        fun build(): Any = TraceRecord(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
