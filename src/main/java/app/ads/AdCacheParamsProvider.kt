/*
 * Turns the rendering configuration carried by an ad response into a map that describes cached
 * assets per phase and per view. getCacheParams hands the response to parseRenderingConfig, which
 * converts the protobuf Rendering message into a RenderConfig with watermark, orientation, load
 * mode and phases sorted by sequence. buildCacheParams then opens a CacheStore and walks the end
 * phase first and the regular phases after it. For each view, collectAssetResources gathers a
 * de-duplicated set of URLs and packs them concurrently on the lazily created IO scope, and each
 * packed asset becomes one entry that carries the view name, the phase sequence and the asset's
 * cache metrics. Any failure other than cancellation yields an empty map.
 */
package app.ads

import android.graphics.Color
import cache.CacheStore
import cache.CachedAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import config.AdConfig
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.WatermarkAlgorithm
import io.bidmachine.protobuf.rendering.WatermarkLocation
import io.bidmachine.protobuf.rendering.WatermarkPayloadType
import io.bidmachine.z0_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.EnumMap
import java.util.LinkedList
import logging.Logger
import mapping.toAnimations
import mapping.toBackground
import mapping.toWebViewRequest
import render.Anchor
import render.Animation
import render.AnimationTrigger
import render.EventType
import render.ItemListPayload
import render.LoadMode
import render.Orientation
import render.PhaseMethod
import render.RemoteHandleContent
import render.RenderConfig
import render.RenderPhase
import render.Task
import render.WebViewRequest
import response.AdResponse
import tasks.toTasks
import util.DispatcherProvider
import util.isValid
import util.parseColor
import visibility.VisibilityParams
import watermark.WatermarkParams

/**
 * config may be null; then buildCacheParams opens no store and returns an empty map, while the
 * rest of the parse still runs.
 */
class AdCacheParamsProvider(private val config: AdConfig?) : CacheParamsAdapter {
    /**
     * Read once at construction; the lazy scope is built on it, so every packing job started by
     * collectAssetResources runs on this dispatcher.
     */
    private val ioDispatcher: CoroutineDispatcher = DispatcherProvider.instance.io()
    /**
     * Created on first use, so a provider that never collects assets never builds a scope. A
     * supervisor, so one failed pack does not cancel the scope for every later response.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }

    /**
     * Declared nullable, but the shown path always yields a non-null map: either empty or holding
     * the single "adaptive_resources_cache" key.
     */
    override suspend fun getCacheParams(response: Any?): Map<String, Any>? {
        // response must be a non-null AdResponse. Anything else throws here, outside the try in
        // parseRenderingConfig.
        return parseRenderingConfig(response as AdResponse)
    }

    /**
     * URLs go into a set, so a URL that appears both as a layout item and as markup is packed only
     * once. For example, items [a, b], markup a and baseUrl c give {a, b, c} and three packing
     * jobs. awaitAll keeps the order of the deferred list, and the set keeps insertion order, so
     * the assets come back grouped in that URL order, flattened. If any job throws, awaitAll
     * rethrows it, and parseRenderingConfig turns it into an empty map.
     */
    suspend fun collectAssetResources(
        resource: WebViewRequest,
        cacheStore: CacheStore
    ): List<CachedAsset> {
        // Four sources feed the set: layout items when the target is an ItemListPayload, markup
        // and baseUrl only when isValid() holds, and the items behind a remote handle when its
        // value is an app.bridge.ChannelHandler whose target is an ItemListPayload. Any other
        // shape adds nothing.
        val assetUrls = buildSet {
            (resource.layout?.target as? ItemListPayload)?.let { assets ->
                addAll(assets.items)
            }
            resource.markup?.let { markup ->
                if (markup.isValid()) add(markup)
            }
            resource.baseUrl?.let { baseUrl ->
                if (baseUrl.isValid()) add(baseUrl)
            }
            (resource.behavior.placement?.content as? RemoteHandleContent)?.let { remoteContent ->
                ((remoteContent.handle.value as? app.bridge.ChannelHandler)?.target as? ItemListPayload)?.let { assets ->
                    addAll(assets.items)
                }
            }
        }

        // Each URL gets its own async job in the provider's scope rather than the caller's, so
        // jobs for one view run concurrently while views and phases are still visited one after
        // another.
        return assetUrls.map { url ->
            scope.async { cacheStore.packCachedAssets(url) }
        }.awaitAll().flatten()
    }

    /**
     * A store is created on every call from the config's context. The key is added only when at
     * least one entry exists, so a configuration with zero assets gives an empty map, not a key
     * holding an empty list.
     */
    suspend fun buildCacheParams(
        renderConfiguration: RenderConfig
    ): Map<String, Any> {
        val cacheStore = config?.let { CallbackRunnable.createStore(it.context) }
        val resourcesList = cacheStore?.let {
            collectPhaseResources(renderConfiguration, it)
        }

        return buildMap {
            if (!resourcesList.isNullOrEmpty()) {
                put("adaptive_resources_cache", resourcesList)
            }
        }
    }

    /**
     * End-phase entries come first, then regular phases in list order, which parseRenderingConfig
     * has already sorted by ascending sequence. For example, phases with sequences -1, 0 and 2
     * give the entries of -1, then 0, then 2.
     */
    suspend fun collectPhaseResources(
        configuration: RenderConfig,
        cacheStore: CacheStore
    ): List<Map<String, Any>> {
        val allResources = mutableListOf<Map<String, Any>>()

        configuration.endPhase?.let { endPhase ->
            allResources.addAll(collectPhaseAssets(endPhase, cacheStore))
        }

        val regularResources = configuration.phases.flatMap { phase ->
            collectPhaseAssets(phase, cacheStore)
        }
        allResources.addAll(regularResources)
        return allResources.toList()
    }


    /**
     * Ads are listed before controls, and both are tagged with the same phase sequence.
     */
    suspend fun collectPhaseAssets(
        phase: RenderPhase,
        cacheStore: CacheStore
    ): List<Map<String, Any>> {
        val assetEntries = mutableListOf<Map<String, Any>>()

        assetEntries.addAll(buildCacheEntries(phase.ads, phase.sequence, cacheStore))
        assetEntries.addAll(buildCacheEntries(phase.controls, phase.sequence, cacheStore))

        return assetEntries.toList()
    }

    /**
     * One entry is produced per packed asset, not per view, so a view whose URLs pack to nothing
     * adds no entry at all.
     */
    suspend fun buildCacheEntries(
        resources: List<WebViewRequest>,
        sequence: Int,
        cacheStore: CacheStore
    ): List<Map<String, Any>> {
        val result = mutableListOf<Map<String, Any>>()

        resources.forEach { componentResource ->
            val componentName = componentResource.normalizedName
            // created_at and last_used_at take the timestamps' time values. ping and download_time
            // are Durations reduced to whole milliseconds, so the map holds only plain numbers and
            // strings.
            collectAssetResources(componentResource, cacheStore).forEach { asset ->
                val cacheParams = mapOf(
                    "size" to asset.size,
                    "mime" to asset.mime,
                    "asset_usage_frequency" to asset.frequency,
                    "created_at" to asset.createdAt.time,
                    "last_used_at" to asset.lastUsedAt.time,
                    "ping" to asset.ping.inWholeMilliseconds,
                    "download_time" to asset.downloadTime.inWholeMilliseconds
                )

                val entry = mapOf(
                    "view" to componentName,
                    "phase" to sequence,
                    "cache" to cacheParams
                )
                result.add(entry)
            }
        }
        return result
    }

    suspend fun parseRenderingConfig(
        response: AdResponse
    ): Map<String, Any> {
        // Any exception but cancellation, including one thrown while packing cached assets, turns
        // into an empty map.
        try {
            // Returns empty when the parameter is absent or is not a Rendering. The second lookup
            // below also rejects the default instance, a message in which no field was set.
            if (response.getParam("rendering_configuration", null) as? Rendering == null) {
                return emptyMap()
            }
            val renderingConfig = response.getParam("rendering_configuration", null)
            if (renderingConfig !is Rendering || renderingConfig == Rendering.getDefaultInstance()) {
                return emptyMap()
            }
            // Visibility parameters always take the default here; nothing in the rendering message
            // changes them.
            val visibilityParams = VisibilityParams.default
            // A watermark is built only for the default algorithm; any other algorithm leaves
            // watermarkParams null. The bid-id payload type reads bidId, every other type reads
            // creativeId, and a missing value falls back to an empty id.
            val watermarkParams = renderingConfig.watermarkConfiguration?.let { watermarkConfig ->
                when (watermarkConfig.algorithm) {
                    WatermarkAlgorithm.WATERMARK_ALGORITHM_DEFAULT -> {
                        val id = when (watermarkConfig.payloadType) {
                            WatermarkPayloadType.WATERMARK_PAYLOAD_TYPE_BID_ID -> {
                                response.getString("bidId")
                            }
                            else -> {
                                response.getString("creativeId")
                            }
                        } ?: ""
                        // A base colour that parseColor cannot read becomes black.
                        val color = watermarkConfig.baseColorRgb.parseColor() ?: Color.BLACK
                        // Any location outside the six listed, including invalid or unrecognised
                        // values, falls back to bottom-left.
                        val anchor = when (watermarkConfig.location) {
                            WatermarkLocation.WATERMARK_LOCATION_TOP_LEFT -> Anchor.TOP_LEFT
                            WatermarkLocation.WATERMARK_LOCATION_TOP_CENTER -> Anchor.TOP_CENTER
                            WatermarkLocation.WATERMARK_LOCATION_TOP_RIGHT -> Anchor.TOP_RIGHT
                            WatermarkLocation.WATERMARK_LOCATION_BOTTOM_LEFT -> Anchor.BOTTOM_LEFT
                            WatermarkLocation.WATERMARK_LOCATION_BOTTOM_CENTER -> Anchor.BOTTOM_CENTER
                            WatermarkLocation.WATERMARK_LOCATION_BOTTOM_RIGHT -> Anchor.BOTTOM_RIGHT
                            else -> {
                                Anchor.BOTTOM_LEFT
                            }
                        }
                        WatermarkParams(id, color, anchor)
                    }

                    else -> null
                }
            }
            // A null result stops the whole parse with an empty map before any phase is read.
            val viewabilityConfig = z0_2.m0(renderingConfig.viewabilityConfiguration)
            if (viewabilityConfig == null) {
                Logger.error { "Viewability configuration not found" }
                return emptyMap()
            }
            // The same instance is passed to every toWebViewRequest call, across all ads and
            // controls of every phase.
            val sharedChannel = m_2(11)
            // Phases are appended after sorting, so this list stays in ascending sequence order.
            val phaseConfigList = LinkedList<RenderPhase>()
            val customParams = HashMap<String, String>()
            // Only portrait and landscape produce a value. System, invalid, unrecognised and any
            // other value all leave orientation null and differ only in what they log.
            val maybeOrientation = renderingConfig.orientation?.let { orientation ->
                when (orientation) {
                    Rendering.Orientation.ORIENTATION_PORTRAIT -> {
                        Orientation.Portrait
                    }

                    Rendering.Orientation.ORIENTATION_LANDSCAPE -> {
                        Orientation.Landscape
                    }

                    Rendering.Orientation.ORIENTATION_SYSTEM -> {
                        null
                    }

                    Rendering.Orientation.ORIENTATION_INVALID,
                    Rendering.Orientation.UNRECOGNIZED -> {
                        Logger.warn { "Not supported Orientation: $orientation" }
                        null
                    }

                    else -> {
                        Logger.error { "Unknown Orientation: $orientation" }
                        null
                    }
                }
            }
            val maybeBackground = renderingConfig.background.toBackground()
            renderingConfig.customParamsMap?.let { map -> customParams.putAll(map) }
            // A null result here is replaced by FullLoad when the RenderConfig is built.
            val maybeLoadMode: LoadMode? = renderingConfig.cacheType?.let { cacheType ->
                when (cacheType) {
                    Rendering.CacheType.CACHE_TYPE_FULL_LOAD -> {
                        LoadMode.FullLoad
                    }

                    Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD -> {
                        LoadMode.PartialLoad
                    }

                    Rendering.CacheType.CACHE_TYPE_STREAM_LOAD -> {
                        LoadMode.StreamLoad
                    }

                    Rendering.CacheType.CACHE_TYPE_INVALID,
                    Rendering.CacheType.UNRECOGNIZED -> {
                        Logger.warn { "Not supported CacheType: $cacheType" }
                        null
                    }

                    else -> {
                        Logger.error { "Unknown CacheType: $cacheType" }
                        null
                    }
                }
            }

            // The list is copied so it can be sorted. sortWith is stable, so phases with equal
            // sequence keep their message order; for example, sequences [2, -1, 0] become [-1, 0,
            // 2].
            val protoPhases = renderingConfig.phasesList.toMutableList()
            if (protoPhases.size > 1) {
                protoPhases.sortWith(compareBy<Rendering.Phase> { it.sequence })
            }
            var endPhase: RenderPhase? = null
            for (protoPhase in protoPhases) {
                // Null and all-default phases are skipped entirely and reach neither the regular
                // list nor the end phase.
                val renderPhase = if (protoPhase == null || protoPhase == Rendering.Phase.getDefaultInstance()) {
                    null
                } else {
                    val sequence = protoPhase.sequence
                    val ads = ArrayList<WebViewRequest>()
                    val controls = ArrayList<WebViewRequest>()
                    val methods = ArrayList<PhaseMethod>()
                    val events = HashMap<String, MutableMap<EventType, MutableList<Task>>>()
                    val phaseCustomParams = HashMap<String, String>()
                    val animations = EnumMap<AnimationTrigger, Animation>(AnimationTrigger::class.java)
                    val stateGroups = ArrayList<String>()
                    val phaseBackground = protoPhase.background.toBackground()
                    animations.putAll(protoPhase.animationsList.toAnimations().toMap())
                    stateGroups.addAll(protoPhase.stateGroupsList.toMutableList())
                    protoPhase.customParamsMap?.let { map -> phaseCustomParams.putAll(map) }
                    // An unreadable phase background colour becomes black, the same fallback as
                    // the watermark.
                    val backgroundColor = protoPhase.backgroundColor.parseColor() ?: Color.BLACK
                    // Components whose conversion returns null are dropped, so a phase can end up
                    // with fewer views than the message lists.
                    for (component in protoPhase.adsList) {
                        component.toWebViewRequest(sharedChannel)?.let { ads.add(it) }
                    }
                    for (component in protoPhase.controlsList) {
                        component.toWebViewRequest(sharedChannel)?.let { controls.add(it) }
                    }
                    // Events are grouped first by source and then by type, and tasks are appended,
                    // so repeated events accumulate. For example, two OnClick events from source
                    // "x" with one and two tasks leave three tasks under events["x"][OnClick].
                    // Events with an unknown name or no tasks add no key at all.
                    for (event in protoPhase.eventsList) {
                        val parsedEvent = if (event != null && event != Rendering.Phase.Event.getDefaultInstance()) {
                            val eventType = when (val name = event.name) {
                                null -> null
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION -> EventType.OnImpression
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_BILLABLE_IMPRESSION -> EventType.OnBillableImpression
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK -> EventType.OnClick
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS -> EventType.OnProgress
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE -> EventType.OnNavigate
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE -> EventType.OnMute
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE -> EventType.OnUnMute
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE -> EventType.OnPause
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME -> EventType.OnResume
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP -> EventType.OnSkip
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE -> EventType.OnClose
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_START -> EventType.OnStart
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE -> EventType.OnFirstQuartile
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT -> EventType.OnMidpoint
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE -> EventType.OnThirdQuartile
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE -> EventType.OnComplete
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE -> EventType.OnUseCustomClose
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED -> EventType.OnScheduled
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND -> EventType.OnExpand
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE -> EventType.OnCollapse
                                Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK_RESOLVED -> EventType.OnClickResolved
                                else -> {
                                    Logger.error { "Unknown EventName: $name" }
                                    null
                                }
                            }
                            eventType?.let { Triple(it, event.source, event.tasksList.toTasks()) }
                        } else {
                            null
                        }
                        if (parsedEvent != null) {
                            val (eventType, source, tasks) = parsedEvent
                            if (tasks.isNotEmpty()) {
                                events.getOrPut(source) { EnumMap<EventType, MutableList<Task>>(EventType::class.java) }
                                    .getOrPut(eventType) { ArrayList() }
                                    .addAll(tasks)
                            }
                        }
                    }
                    // Only the method name is kept; nothing else in the method message is read.
                    for (methodComponent in protoPhase.methodsList) {
                        methods.add(PhaseMethod(methodComponent.name))
                    }
                    RenderPhase(
                        sequence,
                        phaseBackground,
                        backgroundColor,
                        ads,
                        controls,
                        methods,
                        events,
                        phaseCustomParams,
                        animations,
                        stateGroups
                    )
                }
                // If several phases carry sequence -1, each one overwrites the last, so the final
                // one in sorted order becomes the end phase.
                if (renderPhase != null) {
                    // A phase with sequence -1 is kept apart as the end phase
                    if (protoPhase.sequence == -1) {
                        endPhase = renderPhase
                    } else {
                        phaseConfigList.add(renderPhase)
                    }
                }
            }
            // The end phase is passed separately and is not part of phases, which is why
            // collectPhaseResources visits it on its own.
            val renderingConfiguration = RenderConfig(
                loadMode = maybeLoadMode ?: LoadMode.FullLoad,
                phases = phaseConfigList,
                viewabilityConfig = viewabilityConfig,
                visibilityParams = visibilityParams,
                endPhase = endPhase,
                orientation = maybeOrientation,
                background = maybeBackground,
                watermarkConfiguration = watermarkParams,
                customParams = customParams,
            )
            // Store creation and asset packing run inside the try, so their failures also produce
            // an empty map.
            return buildCacheParams(renderingConfiguration)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyMap()
        }
    }
}
