// Stand-in for the BidMachine SDK's state and plumbing around its init: the init request (a plain stand-in: no
// server is called; it answers with the response a test sets, else fails), publisher params, trackers, holders,
// callbacks and registries the SDK layer fills from the init response.
package io.bidmachine

import android.content.Context
import app.util.AdResponseData
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.AdNetwork
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.protobuf.TokenConfiguration
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

fun interface Executable {
    fun execute(source: Any?)
}

class CachedInitData(@JvmField val response: InitResponse, @JvmField val sessionId: String)

class InitRequest(@JvmField val context: Context, @JvmField val sdkKey: String?, @JvmField val urls: Queue<String>) {
    @JvmField var callback: common.Callback? = null
    @JvmField val tracker = EventTracker(events.EventConfigHolder(null))

    companion object {
        /** What the init server answers; null: the request fails (no server in this build). */
        @JvmField var serverResponse: InitResponse? = null
    }
}

class InitRequestTask(private val request: InitRequest) : Runnable {
    override fun run() {
        val response = InitRequest.serverResponse
        if (response != null) request.callback?.onSuccess(response)
        else request.callback?.onFailure(AdResponseData("No connection"))
    }
}

class EventTracker(@JvmField val holder: events.EventConfigHolder) {
    @JvmField val started = ArrayList<TrackEventType>()

    fun eventStart(type: TrackEventType, payload: Any?) {
        started.add(type)
    }
}

class Publisher(@JvmField val id: String?)

fun interface InitializationCallback {
    fun onInitialized()
}

class CallbackRunnable(private val callback: InitializationCallback, private val kind: Int) : Runnable {
    override fun run() = callback.onInitialized()
}

class PriceFloorParams {
    @JvmField val floors = LinkedHashMap<String, Double>()

    fun addPriceFloor(id: String, value: Double) = apply { floors[id] = value }
}

class AppParamsProvider

class AppParams(@JvmField val provider: AppParamsProvider)

class DeviceConnectionParams

class DeviceParams(@JvmField val connection: DeviceConnectionParams)

class NetworkState

class CacheState(@JvmField val size: Int)

class LoadingState

class CustomParams

class BidMachineAssetCacheInitializer {
    @JvmField var configured: InitResponse? = null

    fun configure(context: Context, response: InitResponse) {
        configured = response
    }
}

class LogDelegate(@JvmField val kind: Int)

object UrlProvider {
    @JvmField @Volatile var auctionUrl: String? = null

    @JvmStatic fun setAuctionUrlFromInit(url: String) {
        auctionUrl = url
    }

    @JvmStatic fun getInitUrlQueue(): Queue<String> = ConcurrentLinkedQueue()
}

object TokenConfigHolder {
    @JvmField val tokenConfigurations = ConcurrentHashMap<AdFormat, TokenConfiguration>()
}

object CachePlacementHolder {
    @JvmField val placementControls = ConcurrentHashMap<String, AdCachePlacementControl>()
}

object ActivityCallbacksFlag {
    @JvmField val registered = AtomicBoolean(false)
}

interface InitializationParams {
    fun isTestMode(): Boolean

    fun getTargetingInfo(): model.TargetingInfo

    fun getDataRestrictions(): model.DataRestrictions
}

class TargetingInfoImpl(@JvmField val params: TargetingParams) : model.TargetingInfo

class DataRestrictionsImpl(
    @JvmField val restrictionSet: app.ads.RestrictionSet,
    @JvmField val settings: app.ads.PublisherPrivacySettings,
    @JvmField val consentData: app.ads.ConsentData,
) : model.DataRestrictions

class ExtraParamsManager {
    @JvmField var extras: Any? = null

    fun setExtras(context: Context, extras: Any?) {
        this.extras = extras
    }

    companion object {
        private val instance = ExtraParamsManager()

        @JvmStatic fun get() = instance
    }
}

object NetworkRegistry {
    @JvmField val initNetworks = ArrayList<AdNetwork>()
    @JvmField val coreNetworks = ArrayList<String>()
    @JvmField val networkConfigs = ConcurrentHashMap<String, NetworkConfig>()

    /** Forgets the networks found before; initializeNetworksAsync finds the ones shipped under assets/bm_networks. */
    @JvmStatic fun registerCoreNetworks() {
        coreNetworks.clear()
    }

    /** Builds each shipped network's config on the SDK's worker; a descriptor that doesn't load is skipped. */
    @JvmStatic fun initializeNetworksAsync(context: Context?, listener: Any?) {
        val ctx = context ?: return
        (z0_2.h() as rd.ThreadExecutor).executor.execute {
            for (file in ctx.assets.list("bm_networks").orEmpty()) {
                val name = file.removeSuffix(".bmnetwork")
                coreNetworks.add(name)
                NetworkConfigFactory.createNetworkConfig(ctx, name, null)?.let { networkConfigs[name] = it }
            }
        }
    }

    @JvmStatic fun registerInitNetwork(context: Context, network: AdNetwork) {
        initNetworks.add(network)
    }
}

object TrackingDispatcher {
    @JvmStatic fun dispatchError(urls: ArrayList<*>, listener: tracking.TrackingListener?, action: String, error: AdResponseData) {
        listener?.onError(action, error)
    }
}
