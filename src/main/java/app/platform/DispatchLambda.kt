package app.platform

import ads.dispatch.AdCallbackTask
import android.location.Location
import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import attach.AttachListener
import com.explorestack.protobuf.adcom.Context
import com.moloco.sdk.internal.publisher.G_2
import app.compose.ContentLambda
import credentials.CredentialCallback
import geo.LocationSource
import hosting.ContainerListener
import hosting.HostView
import io.bidmachine.DeviceInfo
import io.bidmachine.UserAgentManager
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.r0_2
import io.bidmachine.BidMachineSdk
import io.bidmachine.z0_2
import app.ads.SessionKey
import pooling.ListenerRegistry
import runtime.GroupComposer
import runtime.GroupKeys
import spans.PxSpacingSpan
import spans.SpacingSpan
import java.security.cert.X509Certificate
import java.util.concurrent.Executor

/**
 * Runs one of twelve fixed actions chosen by branch; any other branch value, negative included,
 * measures text width. Each branch casts first, second and third to its own types, so a mismatched
 * argument throws ClassCastException.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val branch: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (branch) {
            0 -> {
                // With no cleaner the certificates pass through as given. Every element must be an
                // X509Certificate or the map throws.
                val pinner = first as CertificatePinner
                val certs = second as List<*>
                val cleaner = pinner.certificateCleaner
                val res = if (cleaner != null) cleaner.clean(certs, third as String) else certs
                res.map { (it as X509Certificate) }
            }
            1 -> {
                val pinner = first as CertificatePinner
                // Unlike branch 0, this requires a cleaner and throws NullPointerException when it
                // is null.
                val cleaner = pinner.certificateCleaner!!
                cleaner.clean(
                    (second as TlsSession).peerCertificates(),
                    (third as ServerAddress).url.host
                )
            }
            2 -> {
                val composer = second as GroupComposer
                val content = first as ContentLambda?
                if (content != null) {
                    composer.startGroup(200, GroupKeys.invocation)
                    content.invoke(composer, 1)
                    composer.endGroup(false)
                } else {
                    // Pending changes mean the group is re-entered and recorded with its size, not
                    // just skipped.
                    if (!composer.changes.isEmpty()) {
                        val reader = composer.reader
                        val frame = reader.groupKey()
                        val replace = when {
                            reader.currentGroup < reader.currentEnd -> reader.objectKeyAt(reader.currentGroup, reader.groups)
                            else -> null
                        }
                        val saved = reader.groupAux()
                        composer.enterGroup(frame, replace, saved)
                        composer.recordGroup(GroupKeys.groupSize(reader.currentGroup, reader.groups), null)
                        composer.skipReaderGroup()
                        reader.skipToGroupEnd()
                        composer.exitGroup(frame, replace, saved)
                    } else {
                        // No pending changes: the group is skipped and its node count is added to
                        // nodeIndex.
                        composer.nodeIndex += composer.reader.skipGroup()
                    }
                }
                Unit
            }
            3 -> {
                // Without a location the builder is left untouched, so no position fields are
                // sent.
                val loc = (first as LocationSource).invoke() as Location?
                if (loc != null) {
                    val signals = second as MaskedSignals.Builder
                    val sessionKey = third as SessionKey
                    signals.setDeviceLat(z0_2.g0(sessionKey.mask(G_2.Q(loc.latitude.toFloat()))))
                    signals.setDeviceLon(z0_2.g0(sessionKey.mask(G_2.Q(loc.longitude.toFloat()))))
                    signals.setAccuracy(z0_2.g0(sessionKey.mask(G_2.R(loc.accuracy.toInt()))))
                    signals.setLastfix(z0_2.g0(sessionKey.mask(G_2.S(loc.time))))
                }
                Unit
            }
            4 -> {
                (first as androidx.fragment.app.o_2).f
                    .e(second as ViewGroup, third)
                Unit
            }
            5 -> {
                val sdk = first as BidMachineSdk
                val vendorId = sdk.vendorIdLoader.b
                // The id is masked and set only when it is present and not blank.
                if (vendorId != null) {
                    val signals = second as MaskedSignals.Builder
                    val sessionKey = third as SessionKey
                    if (!vendorId.isBlank()) {
                        signals.setIfv(z0_2.g0(sessionKey.mask(G_2.T(vendorId))))
                    }
                    ArrayList<Any?>()
                }
                Unit
            }
            6 -> {
                val info = second as DeviceInfo
                val builder = first as Context.Device.Builder
                builder.setPxratio(info.screenDensity)
                builder.setPpi(info.screenDpi)
                builder.setModel(info.model)
                // Pixel ratio, ppi and model are always set; hardware version and user agent only
                // when available and, for the user agent, not blank.
                val variant = info.hwv
                if (variant != null) builder.setHwv(variant)
                UserAgentManager
                    .getUserAgent(third as android.content.Context)
                    ?.let { ua ->
                        if (!ua.isBlank()) builder.setUa(ua)
                        ArrayList<Any?>()
                    }
                Unit
            }
            7 -> {
                val info = first as DeviceInfo
                val signals = second as MaskedSignals.Builder
                val sessionKey = third as SessionKey
                // Each carrier field is written only when present and non-blank, so one can be set
                // without the other.
                info.phoneMCCMNC?.let { mccmnc ->
                    if (!mccmnc.isBlank()) {
                        signals.setMccmnc(z0_2.g0(sessionKey.mask(G_2.T(mccmnc))))
                    }
                    ArrayList<Any?>()
                }
                info.phoneCarrier?.let { carrier ->
                    if (!carrier.isBlank()) {
                        signals.setCarrier(z0_2.g0(sessionKey.mask(G_2.T(carrier))))
                    }
                    ArrayList<Any?>()
                }
                Unit
            }
            8 -> {
                (first as Executor).execute(
                    AdCallbackTask(
                        7,
                        second as CredentialCallback,
                        third as kotlin.jvm.internal.Ref.ObjectRef<*>
                    )
                )
                Unit
            }
            9 -> {
                val e = first as Exception
                // The failure is logged and then still handed to the callback on the executor.
                Log.w("PlayServicesImpl", "During clear credential sign out failed with $e")
                (second as Executor).execute(
                    AdCallbackTask(8, third as CredentialCallback, e)
                )
                Unit
            }
            10 -> {
                (first as Executor).execute(
                    AdCallbackTask(10, second as CredentialCallback, third)
                )
                Unit
            }
            11 -> {
                val hostView: View = first as HostView
                // Both listeners must be removed so the view no longer reports attach changes to
                // this container.
                hostView.removeOnAttachStateChangeListener(second as AttachListener)
                val listener = third as ContainerListener
                ListenerRegistry.forView(hostView).listeners.remove(listener)
                Unit
            }
            else -> {
                val cs = second as CharSequence
                val p = third as TextPaint
                // Precomputed boring-layout metrics are preferred; full measurement runs only when
                // they are absent.
                val metrics = ((first as r0_2).c as Lazy<*>).value as BoringLayout.Metrics?
                val widthFloat =
                    if (metrics != null) metrics.width.toFloat()
                    else Layout.getDesiredWidth(cs, 0, cs.length, p)
                // Text gets half a pixel extra when letter spacing applies: the paint's, or a
                // spacing span of spanned text
                if (widthFloat != 0f && (cs is Spanned || p.letterSpacing != 0f)) {
                    if (p.letterSpacing == 0f) {
                        val sp = cs as Spanned
                        // nextSpanTransition returns the limit when no span of that type exists,
                        // so any other value means one is present.
                        val hasSpacingSpan = sp.nextSpanTransition(
                            -1, sp.length, SpacingSpan::class.java
                        ) != sp.length
                        val hasPxSpacingSpan = sp.nextSpanTransition(
                            -1, sp.length, PxSpacingSpan::class.java
                        ) != sp.length
                        // For example, 100f becomes 100.5f only if a spacing span is found.
                        if (hasSpacingSpan || hasPxSpacingSpan) widthFloat + 0.5f else widthFloat
                    } else {
                        widthFloat + 0.5f
                    }
                } else {
                    widthFloat
                }
            }
        }
}
