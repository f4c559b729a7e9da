/*
 * Runs the follow-up work for an init response on a worker thread. It configures analytics, the
 * asset cache, the BMIFV session lifetime and the stored restriction mode, in that order.
 * BidMachineSdk.applyInitResponse builds it with a restriction mode already reduced to 0 to 3.
 * Analytics is set up for the session that produced the response and also for the current session
 * when the two differ. The restriction mode written at the end is what
 * BidMachineSdk.loadRestrictions reads back later.
 */
package io.bidmachine

import android.content.Context
import com.explorestack.protobuf.Struct
import com.moloco.sdk.internal.publisher.G_2
import io.bidmachine.analytics.AnalyticsConfig
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.protobuf.InitResponse
import app.bridge.ConfigMapper
import modes.RestrictionModeUtil
import prefs.PrefsUtils
import kotlin.math.max

class AnalyticsInitTask(
    val sdk: BidMachineSdk,
    val currentSessionId: String,
    val initResponse: InitResponse,
    val initResponseSessionId: String,
    val restrictionMode: Int,
) : Executable {

    override fun execute(source: Any?) {
        // The source must be a Context. Anything else throws ClassCastException here, before any
        // step runs.
        val context = source as Context
        try {
            // Analytics is configured only when the v2 config is present. Any Throwable from
            // mapping or configuring is caught, so the asset cache, BMIFV and restriction steps
            // still run.
            if (initResponse.hasSdkAnalyticConfigV2()) {
                val sdkConfig = initResponse.sdkAnalyticConfigV2
                val monitorConfigs = sdkConfig.monitorsList.map {
                    ConfigMapper.toMonitorConfig(it)
                }
                val readerConfigs = sdkConfig.readersList.map {
                    ConfigMapper.toReaderConfig(it)
                }
                val privateExtras: Struct = initResponse.extras.`private`
                val bpk = sdkConfig.bpk.value
                BidMachineAnalytics.configure(
                    context, AnalyticsConfig(
                        initResponseSessionId,
                        monitorConfigs,
                        readerConfigs,
                        bpk,
                        privateExtras
                    )
                )
                // The same monitors, readers, bpk and extras are registered a second time under
                // the current session id, so a response that arrives after a session change also
                // covers the new session.
                if (currentSessionId != initResponseSessionId) {
                    BidMachineAnalytics.configure(
                        context, AnalyticsConfig(
                            currentSessionId,
                            monitorConfigs,
                            readerConfigs,
                            bpk,
                            privateExtras
                        )
                    )
                }
            }
        } catch (th: Throwable) {
        }
        sdk.assetCacheInitializer.configure(context, initResponse)

        // bmifv
        val sessionCount = initResponse.bmifvTtlSessions
        val store = sdk.bmifvStore
        val currentSessionCount = store.ttlSessionCount
        // A negative TTL from the server is clamped to 0. Nothing below runs unless the clamped
        // value differs from the stored count. For example, a stored 10 and a new 10 leave the
        // prefs untouched.
        val sessionCountToConfigure: Int = max(sessionCount, 0)
        if (sessionCountToConfigure != currentSessionCount) {
            store.ttlSessionCount = sessionCountToConfigure
            if (sessionCountToConfigure > 0) {
                when {
                    currentSessionCount == 0 -> {
                        // NOTE: Handle first init, set ttl sessions counter as remaining sessions count
                        BidMachineSharedPreferenceKt.setBMIFVTtlSessionCountRemaining(context, sessionCountToConfigure)
                    }

                    // When the TTL shrinks, the remaining counter drops by the difference. For
                    // example, a stored 10 and a new 4 take 6 off the remaining sessions.
                    sessionCountToConfigure < currentSessionCount -> {
                        BidMachineSharedPreferenceKt.decreaseBMIFVTtlSessionCountRemaining(
                            context, currentSessionCount - sessionCountToConfigure
                        )
                        // If that cut leaves no sessions remaining, a new BMIFV is generated at
                        // once with the new TTL.
                        if (sessionCountToConfigure > 0 && BidMachineSharedPreferenceKt.getBMIFVTtlSessionCountRemaining(context) <= 0) {
                            store.bmifv = BidMachineSharedPreferenceKt.generateBMIFV(context, sessionCountToConfigure)
                        }
                    }

                    // When the TTL grows, for example from 10 to 15, the remaining counter gains
                    // the difference of 5.
                    sessionCountToConfigure > currentSessionCount -> {
                        BidMachineSharedPreferenceKt.increaseBMIFVTtlSessionCountRemaining(
                            context, sessionCountToConfigure - currentSessionCount
                        )
                    }
                }
            } else {
                // A TTL of 0 sets the remaining counter to 0.
                BidMachineSharedPreferenceKt.setBMIFVTtlSessionCountRemaining(context, 0)
            }
            // Every changed TTL is recorded, whichever branch ran above.
            BidMachineSharedPreferenceKt.setLastBMIFVTtlSessionCount(context, sessionCountToConfigure)
        }
        // Mode 0 removes the key. loadRestrictions then reads its default of -1, which matches no
        // mode.
        if (restrictionMode == 0) {
            PrefsUtils.remove(G_2.a(context), "restriction_mode")
        } else {
            PrefsUtils.putInt(G_2.a(context), "restriction_mode", RestrictionModeUtil.modeOf(restrictionMode))
        }
        // In mode 1 the "ua" entry is written with a null value.
        if (restrictionMode == 1) {
            PrefsUtils.putString(G_2.a(context), "ua", null)
        }
    }
}
