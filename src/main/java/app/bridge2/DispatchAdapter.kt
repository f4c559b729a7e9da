/*
 * Packs many unrelated one-argument functions into a single function object and picks one by the
 * kind fixed at construction. Kinds 0 to 2 log a ResultWrapper's error under the IN_APP_PURCHASE
 * tag, and other low kinds return constants or simple checks on the argument. Kind 12 registers
 * transform steps on a ClientScope's request and response pipelines. Kinds 15 and above cast the
 * argument and return what a function of another class gives for it. No state is kept between
 * calls.
 */
package app.bridge2

import android.util.Log

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E3
import com.inmobi.media.F1_2
import com.inmobi.media.Fi
import com.inmobi.media.N2_2
import com.inmobi.media.ai
import com.inmobi.media.ch
import com.inmobi.media.fg
import com.inmobi.media.gf_2
import com.inmobi.media.l6_2
import com.inmobi.media.mh
import com.inmobi.media.nh
import com.inmobi.media.vk
import com.inmobi.media.xi
import com.inmobi.media.z7_2

import io.bidmachine.analytics.internal.h.a_2

import java.lang.ref.WeakReference

import net.client.ClientScope
import net.request.RequestPhases
import net.response.ResponsePhases
import net.steps.TransformStep
import net.transformers.ResponseTransformStep

import org.json.JSONObject

/**
 * One function object whose behaviour is selected by [kind].
 */
public class DispatchAdapter(
    /** Selects which function this instance performs. */
    public val kind: Int
) : (Any?) -> Any? {

    /**
     * Each branch casts p1 without a check, so a mismatched argument throws ClassCastException.
     * Any kind outside 0–28 falls through to the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val error = (p1 as ResultWrapper).error
                // A success carries a null error, so only failures are logged; the three logging
                // branches differ only in the message text.
                if (error != null) {
                    Log.e("IN_APP_PURCHASE", "userSelectedalternativeBilling handler error: $error")
                }
                return Unit
            }
            1 -> {
                val error = (p1 as ResultWrapper).error
                if (error != null) {
                    Log.e("IN_APP_PURCHASE", "onBillingServiceDisconnected handler error: $error")
                }
                return Unit
            }
            2 -> {
                val error = (p1 as ResultWrapper).error
                if (error != null) {
                    Log.e("IN_APP_PURCHASE", "onPurchaseUpdated handler error: $error")
                }
                return Unit
            }
            3 -> {
                // Kinds 3, 13 and 14 ignore the argument and return Unit, while kinds 4 to 7
                // ignore it and return null.
                return Unit
            }
            4 -> {
                return null
            }
            5 -> {
                return null
            }
            6 -> {
                return null
            }
            7 -> {
                return null
            }
            8 -> {
                return (p1 as Sequence<*>).iterator()
            }
            9 -> {
                return p1
            }
            10 -> {
                // Class.isInstance returns false for null, so a null argument gives false here
                // rather than an exception.
                return a_2::class.java.isInstance(p1)
            }
            11 -> {
                return p1 == null
            }
            12 -> {
                val scope = p1 as ClientScope
                // The request and response TransformSteps differ only in their last constructor
                // argument, 2 versus 3.
                val requestStep = TransformStep(3, null, 2)
                scope.requestPipeline.intercept(RequestPhases.transform, requestStep)
                val responseStep = ResponseTransformStep(scope, null)
                val responsePipeline = scope.responsePipeline
                val phase = ResponsePhases.transform
                // Both response steps go into the same transform phase, with ResponseTransformStep
                // registered before the second TransformStep.
                responsePipeline.intercept(phase, responseStep)
                responsePipeline.intercept(phase, TransformStep(3, null, 3))
                return Unit
            }
            13 -> {
                return Unit
            }
            14 -> {
                return Unit
            }
            15 -> {
                // Casting a null argument to a non-null type such as N2_2 throws here and in the
                // other casting branches, so these kinds need a non-null argument.
                return E3.a(p1 as N2_2)
            }
            16 -> {
                return F1_2.a(p1 as AppSetIdInfo)
            }
            17 -> {
                return ai.a(p1 as N2_2)
            }
            18 -> {
                return ch.a(p1 as String)
            }
            19 -> {
                return ch.b(p1 as String)
            }
            20 -> {
                return fg.a(p1 as WeakReference<*>)
            }
            21 -> {
                return gf_2.a(p1 as Map.Entry<*, *>)
            }
            22 -> {
                return l6_2.a(p1 as Int)
            }
            23 -> {
                return mh.a(p1 as nh)
            }
            24 -> {
                return vk.a(p1 as N2_2)
            }
            25 -> {
                return xi.a(p1 as Fi)
            }
            26 -> {
                return xi.b(p1 as Fi)
            }
            27 -> {
                return xi.c(p1 as Fi)
            }
            28 -> {
                // This call takes a JSONObject, so it resolves to a different xi.a from the one
                // kind 25 calls with an Fi.
                return xi.a(p1 as JSONObject)
            }
            else -> {
                // Every kind not listed above, including negative ones, ends here and needs the
                // argument itself to be an xi.
                return z7_2.a(p1 as xi)
            }
        }
    }
}
