/*
 * Holds process-wide SDK state and turns an init response and stored consent into per-session
 * privacy restrictions. initialize creates the singleton once, stores the application context and
 * hands the rest of the start-up to a worker. applyInitResponse copies endpoint, event, token,
 * cache and MRAID settings into shared holders. It then queues AnalyticsInitTask, which persists
 * the restriction mode. loadRestrictions reads that mode back and buildRestrictions merges it with
 * publisher settings and IAB consent prefs into one set of upload actions. BMIFV and boot time are
 * cached in fields after the first lookup.
 */
package io.bidmachine

import android.app.Application
import android.content.Context
import android.os.SystemClock
import cache.CacheSizeHolder
import com.pubmatic.sdk.common.cache.DispatchRunnable
import com.moloco.sdk.internal.publisher.G_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.R0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import events.EventConfigHolder
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.InitResponse
import messages.LogMessage
import modes.RestrictionModeUtil
import app.webview.MraidHolder
import prefs.PrefsUtils
import rd.ThreadExecutor
import app.ads.ConfigHolder
import app.ads.ConsentData
import app.ads.PrivacyRestrictionType
import app.ads.PublisherPrivacySettings
import app.ads.RestrictionAction
import app.ads.RestrictionModeMap
import app.ads.RestrictionSet
import app.ads.RestrictionSwitchMap
import app.ads.SessionKey
import app.ads.SessionRestrictions
import app.ads.SessionStartObserver
import utils.ExecutorHelper
import utils.Logger
import wrap.TypedDelegate
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class BidMachineSdk {

    var initRequest: InitRequest? = null
    @JvmField var context: Context? = null
    var appKey: String? = null
    var publisher: Publisher? = null
    @JvmField var testMode: Boolean = false
    /**
     * A concurrent set, so callbacks can be added while notifyInitialized iterates. Null entries
     * are accepted and skipped there.
     */
    val initCallbacks: MutableSet<InitializationCallback?> = CopyOnWriteArraySet()
    /**
     * initInProgress and initFinished are flipped together by notifyInitialized.
     */
    val initInProgress: AtomicBoolean = AtomicBoolean(false)
    val initFinished: AtomicBoolean = AtomicBoolean(false)
    val eventConfigHolder = EventConfigHolder(null)
    val eventTracker = EventTracker(eventConfigHolder)
    /**
     * Starts with every publisher privacy setting null. buildRestrictions then falls back to the
     * consent prefs for usPrivacy and GDPR applicability.
     */
    val privacyStore: ConfigHolder = ConfigHolder().also {
        it.publisherPrivacySettings = PublisherPrivacySettings(null, null, null, null, null, null, null, null)
    }
    /**
     * Seeds a single price floor of 0.01 under a random UUID id.
     */
    val priceFloorParams = PriceFloorParams().addPriceFloor(UUID.randomUUID().toString(), 0.01)
    val appParams = AppParams(AppParamsProvider())
    val deviceParams = DeviceParams(DeviceConnectionParams())
    val networkState = NetworkState()
    val cacheState = CacheState(1)
    val trackEvents: EnumMap<TrackEventType, Any> = EnumMap(TrackEventType::class.java)
    val listeners: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    val loadingState: LoadingState = LoadingState()
    val bmifvStore = SessionStartObserver()
    val webViewFactory = m_2(6)
    val assetCacheInitializer = BidMachineAssetCacheInitializer()
    val installInfoProvider = InstallInfoProvider()
    var targetingParams: TargetingParams = TargetingParams()

    init {
        CustomParams()
    }

    var adRequestTmax: Int = 0
    var adNetworksLoadingTimeout: Int = 0
    var lastAccessTime: Long = 0
    var bootupTime: Long = 0L
    val restrictionTask = TypedDelegate(this, 17)
    /** The vendor-id loader, read by the device and signals builders. */
    @JvmField val vendorIdLoader = m0_2()
    /** The first app launch time, 0 until the start-up loads it. */
    @JvmField var firstLaunchMs: Long = 0L
    /** The consent-preferences observer the start-up registers. */
    @JvmField val consentObserver = InitCallbackHandler(1)
    /** Start-up tasks around the SDK component, run once the start-up is done. */
    @JvmField val startTasks = I0_2(restrictionTask)

    /** Lets the BMIFV store follow session starts. */
    fun observeSessionStarts() {
        // The context is assigned before registering, so the store already has one when the first
        // session event arrives.
        bmifvStore.context = context
        SessionManager.get().addObserver(bmifvStore)
    }

    /**
     * Builds restrictions for the current session. The consent prefs are read first, then each
     * ConfigHolder check yields one privacy restriction type. The types are mapped through the
     * restriction mode to five upload actions and folded into the strictest combination.
     */
    fun buildRestrictions(restrictionMode: Int): SessionRestrictions {
        var newRestrictionMode = restrictionMode
        val sessionId = SessionManager.get().sessionId
        val publisherPrivacySettings = privacyStore.publisherPrivacySettings
        val consentStorage = privacyStore.consentStorage
        val consentData: ConsentData
        // Without a consent storage, every consent field is null, so only the publisher settings
        // can trigger a restriction.
        if (consentStorage == null) {
            Logger.main.log("PrivacyManager", LogMessage(11))
            consentData = ConsentData(null, null, null, null, null, null, null)
        } else {
            val preferences = consentStorage.preferences
            val consentString = PrefsUtils.getString(preferences, "IABConsent_ConsentString")
            val subjectToGdprValue = PrefsUtils.getString(preferences, "IABConsent_SubjectToGDPR")
            // SubjectToGDPR is true only for the string "1". Any other string gives false, and a
            // missing value gives null.
            val subjectToGdpr = subjectToGdprValue?.let { it == "1" }
            val tcString = PrefsUtils.getString(preferences, "IABTCF_TCString")
            // gdprApplies may be stored as Int or Long. Any other type, or a failing read, yields
            // null.
            val gdprAppliesValue: Int? = try {
                if (preferences.contains("IABTCF_gdprApplies")) {
                    when (val value = preferences.all["IABTCF_gdprApplies"]) {
                        is Int -> value
                        is Long -> value.toInt()
                        else -> null
                    }
                } else null
            } catch (th: Throwable) {
                null
            }
            // Only 0 and 1 are valid values
            val gdprApplies = gdprAppliesValue?.takeIf { it == 0 || it == 1 }?.let { it == 1 }
            val usPrivacy = PrefsUtils.getString(preferences, "IABUSPrivacy_String")
            val gppString = PrefsUtils.getString(preferences, "IABGPP_HDR_GppString")
            val gppSidValue = PrefsUtils.getString(preferences, "IABGPP_GppSID")
            // For example, the GPP section id string "7_8" yields [7, 8]. A part that is not a
            // number, as in "7_x", is dropped, leaving [7].
            val gppSidParts = gppSidValue?.split("_")
            val gppSid = gppSidParts?.takeIf { it.isNotEmpty() }?.mapNotNull { it.toIntOrNull() }
            consentData = ConsentData(consentString, subjectToGdpr, tcString, gdprApplies, usPrivacy, gppString, gppSid)
        }
        val privacyRestrictionTypeList = ConfigHolder.checks.map { check ->
            when (check.id) {
                0 -> {
                    // A publisher-set usPrivacy takes precedence over the consent prefs. For
                    // example, "1YYN" has 'Y' at index 2 and gives CCPA_OPT_OUT. A string whose
                    // length is not 4 never does.
                    val usPrivacy = publisherPrivacySettings.usPrivacy ?: consentData.usPrivacy
                    if (usPrivacy != null && usPrivacy.length == 4 && usPrivacy[2].equals('Y', ignoreCase = true)) {
                        PrivacyRestrictionType.CCPA_OPT_OUT
                    } else PrivacyRestrictionType.NONE
                }

                1 -> {
                    if (publisherPrivacySettings.coppa == true) {
                        PrivacyRestrictionType.COPPA
                    } else PrivacyRestrictionType.NONE
                }

                2 -> {
                    // An explicit publisher GDPR consent decides the outcome outright. Only when
                    // it is null does the stored consent info apply, and then missing consent or a
                    // restricted status both give GDPR_NO_CONSENT.
                    val subjectToGdpr = publisherPrivacySettings.subjectToGdpr ?: consentData.gdprApplies
                    if (subjectToGdpr == true) {
                        val gdprConsent = publisherPrivacySettings.gdprConsent
                        if (gdprConsent != null) {
                            if (gdprConsent.not()) PrivacyRestrictionType.GDPR_NO_CONSENT
                            else PrivacyRestrictionType.NONE
                        } else {
                            val gdprInfo = consentData.gdprConsentInfo.value
                            if (gdprInfo != null && (!gdprInfo.hasConsent || gdprInfo.isRestricted)) {
                                PrivacyRestrictionType.GDPR_NO_CONSENT
                            } else PrivacyRestrictionType.NONE
                        }
                    } else PrivacyRestrictionType.NONE
                }

                else -> {
                    if (publisherPrivacySettings.nonPersonalized == true) {
                        PrivacyRestrictionType.NON_PERSONALIZED
                    } else PrivacyRestrictionType.NONE
                }
            }
        }.toList().let { types ->
            types.minus(setOf(PrivacyRestrictionType.NONE)).ifEmpty { null } ?: types
        }
        // An unset mode of 0 is treated as mode 1. That is the value stored in the result and used
        // for the case lookup below.
        if (newRestrictionMode == 0) {
            newRestrictionMode = 1
        }

        val pass = RestrictionAction.PASS
        val mask = RestrictionAction.MASK
        val modeCase = { RestrictionSwitchMap.privacyRestrictionTypeMap[RestrictionModeUtil.modeOf(newRestrictionMode)] }

        // An empty check list still produces one set, for NONE. Each set's actions depend on both
        // the type's ordinal and the mode case. For example, ordinal 0 with case 2 masks all five
        // actions, while case 3 passes all five.
        val privacyRestrictionSets = privacyRestrictionTypeList.ifEmpty { listOf(PrivacyRestrictionType.NONE) }.map {
            when (it.ordinal) {
                0 -> when (modeCase()) {
                    1 -> RestrictionSet(31)
                    2 -> RestrictionSet(mask, mask, mask, mask, mask)
                    3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }

                1, 2 -> when (modeCase()) {
                    1 -> RestrictionSet(17)
                    2 -> RestrictionSet(mask, pass, pass, pass, mask)
                    3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }

                3 -> when (modeCase()) {
                    1, 2, 3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }

                4 -> RestrictionSet(pass, pass, pass, pass, pass)

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The stricter action of each pair wins
        val rootRestrictionSet = privacyRestrictionSets.fold(
            RestrictionSet(pass, pass, pass, pass, pass)
        ) { acc, actionSet ->
            RestrictionSet(
                maxOf(acc.enqueueUploadAction, actionSet.enqueueUploadAction),
                maxOf(acc.auctionUploadAction, actionSet.auctionUploadAction),
                maxOf(acc.reportUploadAction, actionSet.reportUploadAction),
                maxOf(acc.globalEventUploadAction, actionSet.globalEventUploadAction),
                maxOf(acc.sessionStartUploadAction, actionSet.sessionStartUploadAction)
            )
        }
        // The folded set is also passed, with the settings and consent, into the data restrictions
        // object.
        val dataRestrictions = DataRestrictionsImpl(
            rootRestrictionSet,
            publisherPrivacySettings,
            consentData
        )
        return SessionRestrictions(
            sessionId,
            newRestrictionMode,
            publisherPrivacySettings,
            consentData,
            privacyRestrictionTypeList,
            rootRestrictionSet,
            dataRestrictions,
            SessionKey(
                sessionId
            )
        )
    }

    /**
     * Reads the mode stored by AnalyticsInitTask, defaulting to -1. If no entry from modesOf(3)
     * maps to the stored value, the mode is 0, which buildRestrictions turns into 1.
     */
    fun loadRestrictions(context: Context): SessionRestrictions {
        val restrictionMode =
            PrefsUtils.getInt(G_2.a(context), "restriction_mode", -1)
        val mode = RestrictionModeUtil.modesOf(3).firstOrNull {
            RestrictionModeUtil.modeOf(it) == restrictionMode
        } ?: 0
        return buildRestrictions(mode)
    }

    fun getBmifv(context: Context): String? {
        val store = bmifvStore
        var value = store.bmifv
        // An empty stored BMIFV counts as missing, the same as null.
        if (value.isNullOrEmpty()) {
            value = null
        }
        return if (value != null) {
            value
        } else {
            // A missing value is obtained from shared preferences using the current TTL session
            // count and cached in the store, so later calls skip this step.
            val bmifv = BidMachineSharedPreferenceKt.obtainBMIFV(
                context, store.ttlSessionCount
            )
            store.bmifv = bmifv
            bmifv
        }
    }

    /**
     * Returns the time when the device was last booted.
     *
     * @return the wall clock time when the device was last booted
     */
    fun getBootupTime(context: Context): Long {
        // After the first call, the value is served from this field without touching prefs.
        val cachedTime = bootupTime
        if (cachedTime != 0L) {
            return cachedTime
        }

        val prefs = G_2.a(context)
        var bootupTime = PrefsUtils.getLong(prefs, "last_bootup_time", 0L)
        // Wall-clock time minus time since boot approximates the moment of boot.
        val delta = (System.currentTimeMillis() - SystemClock.elapsedRealtime())
        // The stored value is kept unless it differs from the fresh estimate by more than 3
        // seconds, so small clock jitter does not change it. For example, stored 1,000,000 against
        // computed 1,002,000 is kept, while computed 1,005,000 replaces it.
        if (abs(bootupTime - delta) > 3000L) {
            bootupTime = delta
            PrefsUtils.putLong(prefs, "last_bootup_time", bootupTime)
        }

        this.bootupTime = bootupTime
        return bootupTime
    }

    fun notifyInitialized() {
        Logger.debug("Notify initialization finished")
        // The flags are set before the callbacks are posted, so a callback can already see init as
        // finished.
        initFinished.set(true)
        initInProgress.set(false)
        for (callback in initCallbacks) {
            if (callback == null) {
                continue
            }
            // Callbacks run through ExecutorHelper.post rather than on the calling thread.
            ExecutorHelper.post(CallbackRunnable(callback, 4))
        }
        // The set is emptied so each registered callback is notified once.
        initCallbacks.clear()
    }

    fun applyInitResponse(currentSessionId: String, initResponse: InitResponse, initResponseSessionId: String) {
        UrlProvider.setAuctionUrlFromInit(initResponse.endpoint)
        trackEvents.clear()
        R0_2.N(trackEvents, initResponse.eventList)
        val eventConfiguration = initResponse.eventConfiguration
        eventConfigHolder.eventConfiguration =
            if (eventConfiguration === AdExtension.EventConfiguration.getDefaultInstance()) null else eventConfiguration
        SessionManager.get().setSessionResetAfter(initResponse.sessionResetAfter)
        adRequestTmax = initResponse.adRequestTmax
        adNetworksLoadingTimeout = initResponse.adNetworksLoadingTimeout
        android.support.v4.media.session.b_2.a_5 = initResponse.showWithoutInternet
        val tokenConfigurations = initResponse.tokenConfigurationsList
        val tokenConfigMap = TokenConfigHolder.tokenConfigurations
        // The token map is replaced wholesale. Configurations whose type has no known AdFormat are
        // skipped.
        tokenConfigMap.clear()
        for (configuration in tokenConfigurations) {
            val format = AdFormat.byRemoteName(configuration.type) ?: continue
            tokenConfigMap.put(format, configuration)
        }
        val cachePlacementControlMap: Map<String, AdCachePlacementControl>? =
            initResponse.adCachePlacementControlMap
        // When a placement map is present, it replaces the held one. The global cache size changes
        // only if interstitial plus rewarded max sizes exceed 5. For example, 3 + 4 = 7 is
        // applied, but 2 + 3 = 5 leaves the size as it was.
        if (cachePlacementControlMap != null) {
            CachePlacementHolder.placementControls.clear()
            CachePlacementHolder.placementControls.putAll(cachePlacementControlMap)
            val interstitialControl = cachePlacementControlMap[AdsType.Interstitial.getName()]
            var maxCacheSize = interstitialControl?.maxCacheSize ?: 0
            val rewardedControl = cachePlacementControlMap[AdsType.Rewarded.getName()]
            if (rewardedControl != null) {
                maxCacheSize += rewardedControl.maxCacheSize
            }
            if (maxCacheSize > 5) {
                CacheSizeHolder.maxCacheSize = maxCacheSize
            }
        }
        val mraidValue = initResponse.extras.`internal`.fieldsMap["mraid_js"]
        // The MRAID script is taken only from a string value under "mraid_js". Any other value
        // clears it to null.
        MraidHolder.mraidJs = if (mraidValue != null && mraidValue.hasStringValue()) mraidValue.stringValue else null
        val protoRestrictionMode = initResponse.restrictionMode
        // A mode that maps to no case becomes 0.
        val restrictionMode = when (RestrictionModeMap.restrictionModeMap[protoRestrictionMode.ordinal]) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
        // The rest of the work, including storing the restriction mode, runs in AnalyticsInitTask
        // on a worker thread with the SDK's stored context.
        ExecutorHelper.executeOnWorkerThread(
            context,
            AnalyticsInitTask(this, currentSessionId, initResponse, initResponseSessionId, restrictionMode)
        )
    }

    companion object {
        @JvmField
        @Volatile
        var instance: BidMachineSdk? = null

        @JvmField
        val initialized = AtomicBoolean(false)

        init {
            // Runs when the companion class is first loaded, so the logger has its delegate before
            // any instance exists.
            Logger.delegate = LogDelegate(17)
            Logger.setLevel(Logger.level)
        }

        @JvmStatic
        fun getInstance(): BidMachineSdk {
            // Double-checked locking on the class object. The volatile field lets the unlocked
            // first read see a fully built instance.
            return instance ?: synchronized(BidMachineSdk::class.java) {
                instance ?: BidMachineSdk().also {
                    instance = it
                }
            }
        }

        @JvmStatic
        fun initialize(context: Context) {
            // Only the first call in the process does anything. Later calls return at once, even
            // if the first one failed partway.
            if (initialized.compareAndSet(false, true)) {
                // The separate flag keeps the lifecycle callbacks from being registered twice.
                // runCatching keeps a failure here from stopping the analytics set-up and start-up
                // below.
                runCatching {
                    if (ActivityCallbacksFlag.registered.compareAndSet(false, true)) {
                        try {
                            val applicationContext = context.applicationContext
                            if (applicationContext is Application) {
                                applicationContext.registerActivityLifecycleCallbacks(ActivityTracker())
                            }
                        } catch (th: Throwable) {
                            Logger.error(th)
                        }
                    }
                }
                runCatching {
                    BidMachineAnalytics.initialize(context)
                }
                // The rest of the start-up runs on the SDK's worker.
                val sdk = getInstance()
                // The application context is stored, so the singleton does not hold the caller's
                // context.
                sdk.context = context.applicationContext
                val executor = z0_2.h() as ThreadExecutor
                executor.executor.execute(DispatchRunnable(22, sdk, sdk.context))
            }
        }
    }
}
