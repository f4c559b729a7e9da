/*
 * Acts as a one-argument function whose behavior is chosen by the variant number, with the three
 * stored values reused as different inputs in each branch. Variant 0 passes a throwable and a
 * continuation to Ka_2.a, and variant 1 passes an InMobiNative ad to Uc_2.a. Variant 2 adds
 * mediation and app-bundle headers to a HeaderBuilder. Any other variant turns an
 * HttpURLConnection into a ResponseData. Each branch casts its inputs, so values of the wrong type
 * for a variant throw ClassCastException.
 */
package app.ads2

import channel.StreamReadChannel
import client.RequestScope
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ka_2
import com.inmobi.media.Uc_2
import com.inmobi.media.pe_2
import com.moloco.sdk.internal.services.F_2
import com.moloco.sdk.internal.services.init.f_2
import com.moloco.sdk.internal.services.w_2
import com.moloco.sdk.publisher.MediationInfo
import context.ExecutionContext
import coroutine.PendingContinuation
import engine.Capability
import engine.RequestData
import engine.ResponseData
import http.HeaderBuilder
import http.HeaderValues
import http.ProtocolVersion
import http.StatusCode
import io.ktor.utils.io.s_2
import io.ktor.utils.io.t_2
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import mediation.appendMediationInfo
import source.InputSource
import time.Timestamp

class MixedFunction(
    val primary: Any?,
    val secondary: Any?,
    val extra: Any?,
    val variant: Int,
) : (Any?) -> Any? {

    /**
     * Builds the connection-to-response function as variant 3. The call scope is not stored, and
     * requestTime becomes the response timestamp.
     */
    constructor(
        callContext: ExecutionContext,
        requestData: RequestData,
        call: RequestScope,
        requestTime: Timestamp,
    ) : this(callContext, requestData, requestTime, 3)

    /**
     * Builds the header-appending function as variant 2. The initializer argument is not stored.
     */
    constructor(
        initializer: f_2,
        service: F_2,
        mediationInfo: MediationInfo,
        appInfo: w_2,
    ) : this(service, mediationInfo, appInfo, 2)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val continuation = extra as PendingContinuation
                val cause = p1 as Throwable
                return Ka_2.a(
                    primary as Ka_2,
                    secondary as String,
                    continuation,
                    cause,
                )
            }

            1 -> {
                val ad = p1 as InMobiNative
                return Uc_2.a(
                    primary as Uc_2,
                    secondary as pe_2,
                    extra as AdMetaInfo,
                    ad,
                )
            }

            2 -> {
                val httpRequest = p1 as HeaderBuilder

                (primary as F_2).javaClass

                httpRequest.appendMediationInfo(secondary as MediationInfo)
                val appName = (extra as w_2).a

                // The bundle name is replaced only when it exactly equals the given value; every
                // other name is sent unchanged.
                httpRequest.append(
                    "X-Moloco-App-Bundle",
                    if (appName == "com.example.demo2") {
                        "com.example.bundle"
                    } else {
                        appName
                    },
                )

                return Unit
            }

            else -> {
                val connection = p1 as HttpURLConnection
                val responseCode = connection.responseCode
                val responseMessage = connection.responseMessage
                // The server's reason phrase is used when present. Otherwise the known status
                // table is consulted, and codes missing from it get a generic message.
                val responseStatus = if (responseMessage != null) {
                    StatusCode(responseCode, responseMessage)
                } else {
                    StatusCode.byCode[responseCode] ?: StatusCode(responseCode, "Unknown Status Code")
                }

                val callContext = primary as ExecutionContext
                val content: t_2 =
                    if (responseCode in arrayOf(StatusCode.EmptyResponse.value, StatusCode.EmptyContent.value)) {
                        s_2.b
                    } else {
                        val stream: BufferedInputStream? = try {
                            connection.inputStream?.buffered()
                        } catch (cause: IOException) {
                            connection.errorStream?.buffered()
                        }
                        if (stream != null) {
                            StreamReadChannel(InputSource(stream), callContext)
                        } else {
                            s_2.b
                        }
                    }

                val headers = HeaderValues(
                    connection.headerFields.mapKeys { (key, _) ->
                        key?.lowercase(Locale.getDefault()) ?: ""
                    }.filter { (key, _) ->
                        key.isNotBlank()
                    },
                    0,
                )

                // A request whose capabilities include Capability.instance ends here with a
                // ClassCastException instead of a response.
                if ((secondary as RequestData).capabilities.find(Capability.instance) != null) {
                    throw ClassCastException()
                }
                return ResponseData(
                    responseStatus,
                    extra as Timestamp,
                    headers,
                    ProtocolVersion.Default,
                    content,
                    callContext,
                )
            }
        }
    }
}
