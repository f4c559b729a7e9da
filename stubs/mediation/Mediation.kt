// Stand-in for the Moloco SDK's request helper (renamed package) that adds the mediation name to a request's headers.
package mediation

import com.moloco.sdk.publisher.MediationInfo
import http.HeaderBuilder

fun HeaderBuilder.appendMediationInfo(info: MediationInfo) = append("X-Moloco-Mediation", info.name)
