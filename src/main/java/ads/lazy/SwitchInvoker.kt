/*
 * Puts many unrelated zero-argument actions behind one function type. The selector fixed at
 * construction decides, on each invoke, how target is cast and what comes back. Cases build log
 * strings, return iterators or the target itself, call into other objects, read a system property
 * to set a logging flag, or test screen size. Nothing is cached, so every invoke repeats its work.
 */
package ads.lazy

import android.content.Context
import android.os.PowerManager
import android.text.TextUtils
import androidx.activity.ComponentActivity
import app.dispatch3.DispatchHolder
import app.webview.OrientationInfo
import app.webview.WebComponent
import com.chartboost.sdk.impl.td_2
import com.inmobi.media.B0_2
import com.inmobi.media.D2_2
import com.inmobi.media.M0_2
import com.inmobi.media.Rd_2
import com.inmobi.media.Vc_2
import com.inmobi.media.Z2_2
import com.inmobi.media.d6_2
import com.inmobi.media.e2_2
import com.inmobi.media.ob_2
import com.inmobi.media.q3_2
import com.inmobi.media.sd_2
import com.inmobi.media.va_2
import com.inmobi.media.vn
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.f_2
import com.moloco.sdk.internal.ilrd.r_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.publisher.C_2
import com.moloco.sdk.internal.publisher.g_2
import com.moloco.sdk.internal.publisher.nativead.model.m_2
import com.moloco.sdk.internal.services.v_2
import com.moloco.sdk.publisher.createAdInfo
import errors.ErrorInfo
import holders.ValueHolder
import logging.LoggingState

/**
 * [selector] picks what invoke does with [target].
 */
public class SwitchInvoker(val target: Any, val selector: Int) : () -> Any? {
    /**
     * Each branch casts target to the type its selector expects, so a mismatched pairing throws
     * ClassCastException only when invoked, not at construction.
     */
    override fun invoke(): Any? {
        when (selector) {
            0 -> return (target as Array<*>).iterator()
            1 -> return (target as td_2).b()
            // The message is concatenated from the throwable's string form at invoke time, not
            // when the invoker is created.
            2 -> return "Exception during showing MraidActivity: " + (target as Throwable)
            3 -> return "Exception during showing MraidInterstitial in MraidActivity: " + (target as Exception)
            4 -> return WebComponent.lazyInit(target as WebComponent)
            5 -> return "Callback - onError: " + (target as ErrorInfo)
            6 -> return "Callback - onOrientation: " + (target as OrientationInfo).toString()
            // Returns the target unchanged, acting as a constant supplier.
            7 -> return target
            8 -> {
                (target as ComponentActivity).reportFullyDrawn()
                return null
            }
            9 -> return B0_2.b(target as B0_2)
            10 -> return D2_2.a(target as D2_2)
            11 -> return M0_2.a(target as M0_2)
            12 -> return Rd_2.a(target as Rd_2)
            13 -> return Vc_2.a(target as Vc_2)
            14 -> return d6_2.a(target as d6_2)
            15 -> return e2_2.e(target as e2_2)
            16 -> return ob_2.a(target as ob_2)
            17 -> return q3_2.b(target as Z2_2)
            18 -> return sd_2.a(target as sd_2)
            19 -> return va_2.d(target as va_2)
            20 -> return vn.a(target as vn)
            21 -> return ((target as DispatchHolder).primary as Context)
                .getSystemService(Context.POWER_SERVICE) as PowerManager
            22 -> {
                // Global system properties based debug feature flag
                val logger = target as LoggingState
                // Stays null unless a non-empty property value is read, and parseBoolean(null) is
                // false, so logging defaults to off.
                var internalLogging: String? = null
                val value: String = try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    val get = systemProperties.getMethod("get", String::class.java)
                    get.invoke(null, "debug.moloco.internal_logging") as String
                } catch (ignored: Exception) {
                    // If the reflective lookup fails, the flag is set from the still-null value
                    // and so becomes false.
                    logger.internalLoggingEnabled = java.lang.Boolean.parseBoolean(internalLogging)
                    return Unit
                }
                try {
                    if (!TextUtils.isEmpty(value)) {
                        internalLogging = value
                    }
                } catch (ignored: Exception) {
                    internalLogging = value
                }

                // Only the text true, in any letter case, enables logging; for example TRUE gives
                // true and 1 gives false.
                logger.internalLoggingEnabled = java.lang.Boolean.parseBoolean(internalLogging)
                return Unit
            }
            23 -> return (target as f_2).a.p()
            // Falls back to a fixed string when the nullable chain yields null.
            24 -> return (target as r_2).b?.a ?: "toString(...)"
            25 -> {
                val listener = target as g_2
                // When f is true, a is called with ad info built from e; otherwise this case only
                // logs, as the two messages state.
                if (listener.f) {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - granting reward as skip button is now available (feature flag enabled)"
                    )
                    listener.a(createAdInfo(listener.e))
                } else {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)"
                    )
                }
                return Unit
            }
            26 -> return (target as u_2).d.d
            // Yields null when c is null, otherwise wraps it in a new C_2.
            27 -> return ((target as ValueHolder).value as u_2).c?.let { C_2(it) }
            28 -> {
                val model = target as m_2
                // Joins a, b, c and d left to right through three nested combine calls.
                return CollectionOps.combine(
                    CollectionOps.combine(CollectionOps.combine(model.a, model.b), model.c),
                    model.d
                )
            }
        }
        // Default for every other selector: true when the smallest screen width is at least 600
        // dp, so 600 gives true and 599 gives false.
        return (target as v_2)
            .a
            .getResources()
            .getConfiguration()
            .smallestScreenWidthDp >= 600
    }
}
