/*
 * Covers task-completion callbacks for the review and game sign-in plugins, and an event store's
 * batch loading and cleanup on a real in-memory SQLite database. Replies pass through a
 * ChannelResult that decodes the codec envelope into reply, so each assertion sees the decoded
 * value. The event test seeds four events, duplicate metadata and an empty drop table, then checks
 * one batch, the deletions and the summed drop counts.
 */
package com.applovin.mediation.adapters

import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.Player
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import eventstore.EventRecord
import eventstore.EventStore
import eventstore.StoreConfig
import games.PlayerAccess
import messaging.ChannelResult
import messaging.StandardMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import priority.EventPriority
import review.ReviewPlugin
import transport.EventQuery
import upload.EventUploader

@RunWith(RobolectricTestRunner::class)
class TaskResultsAndEventQueueTest {
    /**
     * Starts at a marker distinct from true, false, null and lists, so a missing reply shows up.
     */
    private var reply: Any? = "no reply"
    private val result = ChannelResult({ reply = StandardMethodCodec.decodeEnvelope(it!!) })

    @After
    fun signOut() { PlayGames.signedInPlayer = null }

    @Test
    fun reviewRequestStoresInfoAndRepliesTrueOrFalse() {
        val plugin = ReviewPlugin()
        val info = ReviewInfo()
        a_2(6, plugin, result).onComplete(Tasks.forResult<Any?>(info))
        assertEquals(true, reply)
        assertSame(info, plugin.reviewInfo)
        // A failed task replies false.
        a_2(6, plugin, result).onComplete(Tasks.forException(IllegalStateException()))
        assertEquals(false, reply)
    }

    @Test
    fun signInRepliesThePlayerOrFailedToAuthenticate() {
        val access = PlayerAccess(Robolectric.buildActivity(android.app.Activity::class.java).get())
        a_2(19, access, result).onComplete(Tasks.forResult<Any?>(AuthenticationResult(false)))
        // Without authentication the reply is a three-item list: the error code, an empty message
        // and no details.
        assertEquals(listOf("FailedToAuthenticate", "", null), reply)
        // Authenticated, but the stand-in has no signed-in player: the lookup fails.
        a_2(19, access, result).onComplete(Tasks.forResult<Any?>(AuthenticationResult(true)))
        assertEquals(listOf("FailedToAuthenticate", "", null), reply)
        PlayGames.signedInPlayer = Player("Ann", "p1", null)
        a_2(19, access, result).onComplete(Tasks.forResult<Any?>(AuthenticationResult(true)))
        // With a player present, the reply is a JSON object holding the display name and player
        // ID.
        assertEquals("{\"displayName\":\"Ann\",\"playerID\":\"p1\"}", reply)
    }

    @Test
    fun eventQueueLoadsBatchWithMetadataDeletesAndRecordsDrops() {
        // A null path gives an in-memory database that is discarded with the test.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, payload TEXT)")
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)")
        // log_source and reason form the key, so drops for the same pair share one row.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))")
        // The priorities are 1, 0, 0 and 2 for IDs 1 to 4.
        for ((id, p) in listOf(1 to 1, 2 to 0, 3 to 0, 4 to 2)) {
            db.execSQL("INSERT INTO events VALUES (?, 'cct', ?, ?)", arrayOf<Any>(id, p, "e$id"))
        }
        // The pair for event 3 is inserted twice but appears only once in the loaded map.
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (3, 'k', 'v'), (3, 'k', 'v')")
        val store = EventStore(StoreConfig(3), db)
        // Own priority first (VERY_LOW: event 1), then DEFAULT tops the batch up to 3; HIGHEST is not reached.
        @Suppress("UNCHECKED_CAST")
        val batch = a_2(0, store, EventQuery("cct", EventPriority.VERY_LOW)).apply(db) as List<EventRecord>
        assertEquals(listOf(1L, 2L, 3L), batch.map { it.id })
        assertEquals(mapOf("k" to "v"), batch[2].event.metadata)

        val uploader = EventUploader(store, store)
        // IDs 1 and 3 are deleted, leaving 2 and 4.
        a_2(24, uploader, listOf(1L, 3L)).execute()
        a_2(25, uploader, hashMapOf("src" to 2)).execute()
        // The counts 2 and 3 for src add up to 5 in a single row.
        a_2(25, uploader, hashMapOf("src" to 3)).execute()
        db.rawQuery("SELECT (SELECT group_concat(_id) FROM events), events_dropped_count FROM log_event_dropped", null).use {
            it.moveToFirst()
            assertEquals("2,4", it.getString(0))
            assertEquals(5, it.getInt(1))
        }
    }
}
