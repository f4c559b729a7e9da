/*
 * A multi-purpose callback object that carries one integer tag and two untyped values, and
 * implements many unrelated listener, supplier, consumer and continuation interfaces. Each
 * interface method casts the target `d` and payload `c` to the types its branch expects and then
 * either forwards them to a static helper or does the work inline. The event-store paths load and
 * delete stored events, the track-selection paths build per-track info lists, and the task paths
 * report review or sign-in results. Nothing here is mutable after construction, so no call order
 * is required, but the tag chosen at construction must match the interface the object is handed
 * to.
 */
package com.applovin.mediation.adapters

import collect.ImmutableListFactory
import collect.TrackSelectionResult
import media.TrackGroupArray
import mediautil.ScaleUtil
import gamecallbacks.DeferredCallback
import exotracks.TrackGroupInfo
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.explorestack.protobuf.MessageOrBuilder
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.mbridge.msdk.config.component.load.downloader.core.g_2
import com.mbridge.msdk.config.component.load.downloader.database.c_2
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.pubmatic.sdk.common.utility.POBImageDownloadManager
import com.unity3d.ads.IUnityAdsTokenListener
import io.bidmachine.AdRequest
import io.bidmachine.AdResponse
import io.bidmachine.AdResponseAdProcessCallback
import io.bidmachine.ApiRequest
import io.bidmachine.BidMachine
import io.bidmachine.BidMachineAd
import io.bidmachine.NetworkAdUnit
import io.bidmachine.NetworkConfig
import java.net.URLConnection
import java.util.concurrent.CountDownLatch
import transport.EventQuery
import state.ActivityState
import legacyselection.LegacySelectionParameters
import legacyselection.TrackSelectionAdapter
import legacyselection.TrackSelectionListener
import legacyselection.TrackSelectionTask
import dispatch.EventDispatcher
import notifications.AdFormat
import net.pubnative.lite.sdk.InterstitialActionBehaviour
import net.pubnative.lite.sdk.vpaid.InvalidCTAUrlListener
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast
import selection.SelectionParameters
import selection.TextTrackInfo
import selection.TrackInvalidationListener
import selection.VideoTrackInfo
import exoutil.ByteConstants
import eventstore.EventCallback
import eventstore.EventMetadata
import eventstore.EventRecord
import eventstore.EventStore
import eventsync.EventSink
import priority.EventPriority
import pending.PendingEvent
import upload.EventUploader
import metrics.DropReason
import waterfall.WaterfallRequest
import adprocess.ProcessListener
import common.ErrorInfo
import common.ErrorNames
import requests.IntentForwarder
import requests.RequestDeduplicator
import review.ReviewPlugin
import reviewchannel.ReviewResult
import gameschannel.GamesResult
import games.PlayerAccess
import gameerrors.GameError
import supplier.ValueSupplier
import consumer.ValueConsumer

class a_2 : OnUserEarnedRewardListener, MolocoBidTokenListener, IUnityAdsTokenListener, c_2.a_2,
    POBImageDownloadManager.POBImageDownloadListener, OnCompleteListener<Any?>, ValueSupplier,
    TrackSelectionListener, ValueConsumer, InvalidCTAUrlListener, TrackInvalidationListener, EventSink,
    EventCallback, Continuation<Any?, Any?> {
    /**
     * Selector tag read by several methods: `createTrackInfos` (22 or 16 versus other), `execute`
     * (24 versus other), `get`, `onUserEarnedReward` and `onComplete(Task)`. Because each branch
     * hard-casts `d` and `c`, a mismatched tag raises ClassCastException.
     */
    @JvmField
    val b: Int

    /**
     * Target object, usually the receiver or owner the call is forwarded to; `c` is the matching
     * payload, and each branch decides the types of both.
     */
    @JvmField
    val d: Any?

    @JvmField
    val c: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        b = type
        d = target
        c = payload
    }

    /**
     * Same result as the first constructor, with the three values taken in a different order
     * (payload, target, tag).
     */
    constructor(payload: String?, target: Any?, type: Int) {
        b = type
        c = payload
        d = target
    }

    /**
     * Hands the downloader database record to the static helper on the `g_2` target, together with
     * the CountDownLatch held in `c`.
     */
    override fun a(record: com.mbridge.msdk.config.component.load.downloader.database.b_2?) {
        g_2.a(d as g_2?, c as CountDownLatch?, record)
    }

    /**
     * Consumer path: the incoming dispatcher receives the pending event's id and data plus the
     * optional activity state from `c`.
     */
    override fun accept(value: Any?) {
        val dispatcher = value as EventDispatcher
        val event = d as PendingEvent
        val id = event.id
        val state = c as ActivityState?
        dispatcher.dispatch(id, event.data, state)
    }

    /**
     * Runs with an open database: loads up to `loadBatchSize` events of the query's own priority
     * first, tops the batch up from the other priorities, then attaches each event's rows from
     * `event_metadata`.
     */
    override fun apply(value: Any?): Any? {
        val database = value as SQLiteDatabase
        val store = d as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val query = c as EventQuery
        val list = store.loadEvents(database, query, batchSize)
        // Fill the rest of the batch with events of the other priorities.
        for (priority in EventPriority.values()) {
            // The query's own priority was already loaded above, so it is skipped here.
            if (priority != query.priority) {
                val size = list.size
                val remaining = config.loadBatchSize - size
                // Example: with batch size 100, if the first load returns 60, the next priority is
                // asked for 40; once the list reaches 100 the loop stops.
                if (remaining <= 0) {
                    break
                }
                list.addAll(store.loadEvents(database, query.withPriority(priority), remaining))
            }
        }
        // Groups metadata rows by event id, because one event can have many rows.
        val map = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a clause such as `event_id IN (4,7,9)`. An empty list yields `event_id IN ()`,
        // which SQLite accepts and which matches no rows.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            builder.append((list[i] as EventRecord).id)
            // Commas go only between ids, never after the last one.
            if (i < list.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(),
            null, null, null, null
        )
        // The `finally` block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var set = map[eventId]
                // Creates the set when the first row for an event is seen.
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Attach the stored metadata to each loaded event.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next() as EventRecord
            // Events with no metadata rows keep their original record unchanged.
            if (!map.containsKey(record.id)) {
                continue
            }
            // Rebuilds the event with its metadata appended, and `iterator.set` replaces it in
            // place so the list order is kept.
            val eventBuilder = record.event.toBuilder()
            val id = record.id
            for (metadata in map[id]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            val event = eventBuilder.build()
            iterator.set(EventRecord(id, record.context, event))
        }
        // Order is the queried priority first, then the others in `EventPriority.values()` order.
        return list
    }

    /**
     * Tag 22 builds video track infos with a viewport check; any other tag builds text track infos
     * using the language in `c`.
     */
    override fun createTrackInfos(rendererIndex: Int, group: TrackGroupArray, support: IntArray): TrackSelectionResult {
        when (b) {
            22 -> {
                // `c` holds one mixed-support value per renderer, indexed by `rendererIndex`.
                val mixedSupport = (c as IntArray)[rendererIndex]
                val parameters = d as SelectionParameters
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                // Smallest pixel count among the formats that nearly fill the viewport.
                var maxPixels = Int.MAX_VALUE
                // A viewport side of Int.MAX_VALUE means no limit. Then `maxPixels` stays
                // Int.MAX_VALUE and every track counts as within the viewport.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (i in 0 until group.length) {
                        val format = group.formats[i]
                        val formatWidth = format.s
                        // Formats with zero, negative or unknown size cannot take part in the
                        // search.
                        if (formatWidth > 0) {
                            val formatHeight = format.t
                            if (formatHeight > 0) {
                                val maxWidth: Int
                                val maxHeight: Int
                                // When rotation is allowed and the orientations differ, the
                                // viewport sides are swapped. Example: viewport 1080x1920 with a
                                // 1920x1080 format gives maxWidth 1920 and maxHeight 1080.
                                if (parameters.allowRotation &&
                                    (formatWidth > formatHeight) != (viewportWidth > viewportHeight)
                                ) {
                                    maxHeight = viewportWidth
                                    maxWidth = viewportHeight
                                } else {
                                    maxWidth = viewportWidth
                                    maxHeight = viewportHeight
                                }
                                // Cross products compare aspect ratios without division. The point
                                // is the largest size with the format's ratio that fits the max
                                // box, with the short side rounded up.
                                val scaledWidth = formatWidth * maxHeight
                                val scaledHeight = formatHeight * maxWidth
                                val point = if (scaledWidth >= scaledHeight) {
                                    Point(maxWidth, ScaleUtil.divideRoundingUp(scaledHeight, formatWidth))
                                } else {
                                    Point(ScaleUtil.divideRoundingUp(scaledWidth, formatHeight), maxHeight)
                                }
                                val width = format.s
                                val pixels = width * formatHeight
                                // The format must reach 98% of the fitted size on both sides.
                                // Example: box 1920x1080 gives point 1920x1080; a 1920x1080 format
                                // passes (1920 ≥ 1881, 1080 ≥ 1058) while 1280x720 does not.
                                if (width >= (point.x * 0.98f).toInt() &&
                                    formatHeight >= (point.y * 0.98f).toInt() && pixels < maxPixels
                                ) {
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                }
                val builder = ImmutableListFactory.builder()
                for (i in 0 until group.length) {
                    val format = group.formats[i]
                    val formatWidth = format.s
                    val formatHeight = format.t
                    // -1 marks an unknown size, and such a track is outside the viewport whenever
                    // a limit was found.
                    val pixelCount = if (formatWidth != -1 && formatHeight != -1) {
                        formatWidth * formatHeight
                    } else {
                        -1
                    }
                    // With `maxPixels` 2073600, a 1280x720 track (921600) is within and a
                    // 3840x2160 track is not. If no format qualified, every track is within.
                    val isWithinViewport = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
                    val trackSupport = support[i]
                    builder.add(
                        VideoTrackInfo(rendererIndex, group, i, parameters, trackSupport, mixedSupport, isWithinViewport)
                    )
                }
                return builder.build()
            }
            else -> {
                // Text branch: one info per track, built from the parameters in `d` and the
                // language in `c`.
                val builder = ImmutableListFactory.builder()
                for (i in 0 until group.length) {
                    val trackSupport = support[i]
                    val parameters = d as SelectionParameters?
                    val language = c as String?
                    builder.add(TextTrackInfo(rendererIndex, group, i, parameters, trackSupport, language))
                }
                return builder.build()
            }
        }
    }

    /**
     * Tag 24 deletes the stored events whose ids are in `c`; any other tag records the dropped
     * counts held in `c`.
     */
    override fun execute(): Any? {
        when (b) {
            24 -> {
                val store = (d as EventUploader).eventStore as EventStore
                val ids = c as Iterable<*>
                // With no ids, no DELETE is compiled at all.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    store.database().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = d as EventUploader
                // Each map entry's key and Int count are recorded against the metrics store with
                // the `INVALID_PAYLOD` drop reason.
                for ((key, value) in c as HashMap<*, *>) {
                    val count = (value as Int).toLong()
                    (uploader.metricsStore as EventStore).recordDropped(count, DropReason.INVALID_PAYLOD, key as String?)
                }
                return null
            }
        }
    }

    override fun get(): Any? {
        // Tags 7 to 15 and 20 have their own cases; any other tag takes the default case, which
        // needs a WaterfallRequest in `d`.
        return when (b) {
            7 -> {
                val json = io.bidmachine.b_2.b(d as MessageOrBuilder?)
                // Tag 7 prefixes the converted message with `c` in brackets, giving `[<c>]
                // <json>`.
                String.format("[%s] %s", c as String?, json)
            }
            8 -> {
                val id = c as String?
                AdRequest.l(d as NetworkConfig?, id)
            }
            9 -> AdRequest.a(c as String?, d as Double?)
            10 -> AdResponseAdProcessCallback.g(d as ProcessListener?, c as ErrorInfo?)
            11 -> AdResponseAdProcessCallback.l(d as ProcessListener?, c as AdResponse?)
            12 -> AdResponseAdProcessCallback.i(d as AdResponseAdProcessCallback?, c as AdResponse?)
            13 -> ApiRequest.a(d as Throwable?, c as URLConnection?)
            14 -> BidMachine.f(c as String?, d as List<*>?)
            15 -> BidMachineAd.a(d as BidMachineAd?, c as String?)
            // Tag 20 produces text like `reserveGAMAd (networkAdUnitId - <id>, <format>)`.
            20 -> String.format("reserveGAMAd (networkAdUnitId - %s, %s)", (d as NetworkAdUnit).id, c as AdFormat?)
            else -> "(" + (d as WaterfallRequest).id + ") onWaterfallRequestFail - " + (c as String?)
        }
    }

    /**
     * Passes the behaviour in `c` to the static helper on the controller in `d`.
     */
    override fun invalidCTAUrl() {
        ViewControllerVast.f(d as ViewControllerVast?, c as InterstitialActionBehaviour?)
    }

    override fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?) {
        // Forwards the bid token and error type, together with the signal listener in `c`, to the
        // adapter helper.
        MolocoMediationAdapter.h(d as MolocoMediationAdapter?, c as MaxSignalCollectionListener?, bidToken, errorType)
    }

    override fun onComplete(imageMap: Map<String, Bitmap>) {
        // Forwards the downloaded images and the key string in `c` to the overlay helper.
        val handler = d as POBCTAOverlayHandler?
        POBCTAOverlayHandler.d(c as String?, handler, imageMap)
    }

    override fun onUnityAdsTokenReady(token: String?) {
        // Forwards the token, which may be null, and the signal listener in `c` to the adapter
        // helper.
        UnityAdsMediationAdapter.a(d as UnityAdsMediationAdapter?, c as MaxSignalCollectionListener?, token)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        // Tag 0 goes to one adapter's helper and any other tag to the other's, each receiving the
        // string in `c` and the reward item.
        when (b) {
            0 -> GoogleAdManagerMediationAdapter.a(d as GoogleAdManagerMediationAdapter?, c as String?, item)
            else -> GoogleMediationAdapter.a(d as GoogleMediationAdapter?, c as String?, item)
        }
    }

    /**
     * Removes key `c` from the deduplicator's pending map and passes the task through unchanged,
     * so a chained continuation still sees the original result.
     */
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = d as RequestDeduplicator
        val key = c as String?
        synchronized(deduplicator) {
            // Holding the deduplicator's lock keeps this removal consistent only if other code
            // locks the same object when it changes `pending`.
            deduplicator.pending.remove(key)
            return task
        }
    }

    /**
     * Twin of the other `createTrackInfos` for the legacy types: tag 16 is video with the same 98%
     * viewport search, and any other tag is text.
     */
    override fun createTrackInfos(rendererIndex: Int, group: TrackGroupInfo, support: IntArray): TrackSelectionResult {
        when (b) {
            16 -> {
                val mixedSupport = (c as IntArray)[rendererIndex]
                val parameters = d as LegacySelectionParameters
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                // Smallest pixel count among the formats that nearly fill the viewport.
                var maxPixels = Int.MAX_VALUE
                // With no viewport limit, every track counts as within the viewport.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (i in 0 until group.length) {
                        val format = group.formats[i]
                        val formatWidth = format.width
                        if (formatWidth > 0) {
                            val formatHeight = format.height
                            if (formatHeight > 0) {
                                val maxWidth: Int
                                val maxHeight: Int
                                // Swaps the viewport sides when the format and the viewport have
                                // different orientations.
                                if (parameters.allowRotation &&
                                    (formatWidth > formatHeight) != (viewportWidth > viewportHeight)
                                ) {
                                    maxHeight = viewportWidth
                                    maxWidth = viewportHeight
                                } else {
                                    maxWidth = viewportWidth
                                    maxHeight = viewportHeight
                                }
                                val scaledWidth = formatWidth * maxHeight
                                val scaledHeight = formatHeight * maxWidth
                                val point = if (scaledWidth >= scaledHeight) {
                                    Point(maxWidth, ByteConstants.divideRoundingUp(scaledHeight, formatWidth))
                                } else {
                                    Point(ByteConstants.divideRoundingUp(scaledWidth, formatHeight), maxHeight)
                                }
                                val width = format.width
                                val pixels = width * formatHeight
                                // Keeps the smallest pixel count among formats that reach 98% of
                                // their fitted size.
                                if (width >= (point.x * 0.98f).toInt() &&
                                    formatHeight >= (point.y * 0.98f).toInt() && pixels < maxPixels
                                ) {
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                }
                val builder = ImmutableListFactory.builder()
                for (i in 0 until group.length) {
                    val format = group.formats[i]
                    val formatWidth = format.width
                    val formatHeight = format.height
                    val pixelCount = if (formatWidth != -1 && formatHeight != -1) {
                        formatWidth * formatHeight
                    } else {
                        -1
                    }
                    // Tracks of unknown size fall outside a found limit.
                    val isWithinViewport = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
                    val trackSupport = support[i]
                    builder.add(
                        TrackSelectionAdapter(rendererIndex, group, i, parameters, trackSupport, mixedSupport, isWithinViewport)
                    )
                }
                return builder.build()
            }
            else -> {
                val builder = ImmutableListFactory.builder()
                for (i in 0 until group.length) {
                    val trackSupport = support[i]
                    val parameters = d as LegacySelectionParameters?
                    val language = c as String?
                    builder.add(TrackSelectionTask(rendererIndex, group, i, parameters, trackSupport, language))
                }
                return builder.build()
            }
        }
    }

    /**
     * Tag 6 reports a review-flow request, tag 19 reports a sign-in, and any other tag forwards
     * the intent in `c` through the forwarder in `d`.
     */
    override fun onComplete(task: Task<Any?>) {
        when (b) {
            6 -> {
                val plugin = d as ReviewPlugin
                val successful = task.isSuccessful
                val result = c as ReviewResult
                if (successful) {
                    Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow")
                    // The ReviewInfo is kept on the plugin before reporting success. Failure is
                    // reported as `success(false)`, not as an error.
                    plugin.reviewInfo = task.result as ReviewInfo?
                    result.success(true)
                } else {
                    Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow")
                    result.success(false)
                }
            }
            19 -> {
                val successful = task.isSuccessful
                val result = c as GamesResult
                // `&&` short-circuits, so `task.result` is read only after success; reading the
                // result of a failed task would throw.
                if (successful && (task.result as AuthenticationResult).a) {
                    val access = d as PlayerAccess
                    // On success the current player goes to a DeferredCallback built with tag 14,
                    // and a failure goes to `result` through the tag 23 wrapper.
                    val currentPlayer = access.playersClient().currentPlayer
                    val callback = DeferredCallback(14, result, access)
                    currentPlayer.addOnSuccessListener(com.unity3d.ads.adplayer.a_2(callback, 22))
                        .addOnFailureListener(com.unity3d.ads.adplayer.a_2(result, 23))
                } else {
                    // The error carries the FailedToAuthenticate name, an empty message and null
                    // details.
                    result.error(ErrorNames.nameOf(GameError.FailedToAuthenticate), "", null)
                }
            }
            else -> (d as IntentForwarder).forward(c as Intent?)
        }
    }
}
