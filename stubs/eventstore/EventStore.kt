// Stand-in for datatransport's SQLiteEventStore over tables events, event_metadata and log_event_dropped: its config,
// a batch load for one context and priority, the id list of a delete and the dropped-event counters.
package eventstore

import android.database.sqlite.SQLiteDatabase
import metrics.DropReason
import transport.EventQuery

class StoreConfig(@JvmField val loadBatchSize: Int)

class EventMetadata(@JvmField val name: String, @JvmField val value: String)

/** An event's payload and metadata; the builder adds metadata. */
class StoredEvent(@JvmField val payload: String, @JvmField val metadata: Map<String, String>) {
    fun toBuilder() = Builder(payload, LinkedHashMap(metadata))

    class Builder(private val payload: String, private val metadata: MutableMap<String, String>) {
        fun addMetadata(name: String, value: String): Builder { metadata[name] = value; return this }
        fun build() = StoredEvent(payload, metadata)
    }
}

class EventRecord(@JvmField val id: Long, @JvmField val context: EventQuery, @JvmField val event: StoredEvent)

interface EventCallback {
    fun apply(value: Any?): Any?
}

class EventStore(@JvmField val config: StoreConfig, private val db: SQLiteDatabase) {
    fun database(): SQLiteDatabase = db

    fun loadEvents(database: SQLiteDatabase, query: EventQuery, limit: Int): MutableList<Any?> {
        val list = ArrayList<Any?>()
        // Each record here gets empty metadata, whereas datatransport's store also reads that
        // event's rows from event_metadata.
        database.query("events", arrayOf("_id", "payload"), "backend_name = ? AND priority = ?",
            arrayOf(query.backendName, query.priority.ordinal.toString()), null, null, "_id", limit.toString()).use { c ->
            while (c.moveToNext()) list.add(EventRecord(c.getLong(0), query, StoredEvent(c.getString(1), emptyMap())))
        }
        return list
    }

    fun recordDropped(count: Long, reason: DropReason, logSource: String?) {
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
            arrayOf(logSource, reason.number))
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
            arrayOf(count, logSource, reason.number))
    }

    companion object {
        @JvmStatic fun toIdList(ids: Iterable<*>) = ids.joinToString(",", "(", ")")
    }
}
