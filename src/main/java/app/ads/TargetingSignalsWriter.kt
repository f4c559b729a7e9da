/*
 * Copies one group of targeting fields into a MaskedSignals builder, each value going through a
 * G_2 call, the SignalEncoder and then z0_2.g0 before its setter. The selector picks the group: 0
 * writes user id and external user ids, 1 writes birth year, gender and keywords, and any other
 * value writes city, zip and coordinates. Null fields are skipped, so the builder keeps whatever
 * it already held for them.
 */
package app.ads

import app.util.Gender
import com.moloco.sdk.internal.publisher.G_2
import io.bidmachine.TargetingParams
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.z0_2
import java.nio.charset.StandardCharsets

internal class TargetingSignalsWriter(
    private val targetingData: TargetingParams.Data,
    private val signalsBuilder: MaskedSignals.Builder,
    private val encoder: SignalEncoder,
    private val selector: Int
) : () -> Unit {

    override fun invoke() {
        // Each instance writes only its own group, so filling all fields needs one writer per
        // selector value.
        when (selector) {
            0 -> {
                val userId = targetingData.userId
                if (userId != null) {
                    signalsBuilder.setUserId(z0_2.g0(encoder.encode(G_2.T(userId))))
                }
                val externalUserIdList = targetingData.externalUserIdList
                if (externalUserIdList != null) {
                    // Each external id becomes a map with keys id and value, and the whole list is
                    // serialized into one string, so all ids share a single encoded field.
                    val list = externalUserIdList.map { externalUserId ->
                        mapOf("id" to externalUserId.sourceId, "value" to externalUserId.value)
                    }
                    val string = G_2.f0(list).toString()
                    // The UTF-8 bytes of that string go to the encoder directly, without the
                    // per-value G_2 step the other fields use.
                    val bytes = string.toByteArray(StandardCharsets.UTF_8)
                    signalsBuilder.setExternalUserIds(z0_2.g0(encoder.encode(bytes)))
                }
            }
            1 -> {
                val birthdayYear = targetingData.birthdayYear
                if (birthdayYear != null) {
                    val intValue = birthdayYear.toInt()
                    signalsBuilder.setYob(z0_2.g0(encoder.encode(G_2.R(intValue))))
                }
                val gender: Gender? = targetingData.gender
                if (gender != null) {
                    signalsBuilder.setGender(z0_2.g0(encoder.encode(G_2.T(gender.value))))
                }
                val keywords = targetingData.keywords
                // An empty keyword list is treated like null and writes nothing; a list of a and b
                // is sent as the single string a,b.
                val joinedKeywords = if (keywords != null && keywords.isNotEmpty()) keywords.joinToString(",") else null
                if (joinedKeywords != null) {
                    signalsBuilder.setKeywords(z0_2.g0(encoder.encode(G_2.T(joinedKeywords))))
                }
            }
            else -> {
                val city = targetingData.city
                if (city != null) {
                    signalsBuilder.setUserCity(z0_2.g0(encoder.encode(G_2.T(city))))
                }
                val zip = targetingData.zip
                if (zip != null) {
                    signalsBuilder.setUserZip(z0_2.g0(encoder.encode(G_2.T(zip))))
                }
                val deviceLocation = targetingData.deviceLocation
                if (deviceLocation != null) {
                    val latitude = deviceLocation.latitude
                    val longitude = deviceLocation.longitude
                    // Latitude and longitude are converted to Float before encoding and are always
                    // written together, so either both are set or neither is.
                    signalsBuilder.setUserLat(z0_2.g0(encoder.encode(G_2.Q(latitude.toFloat()))))
                    signalsBuilder.setUserLon(z0_2.g0(encoder.encode(G_2.Q(longitude.toFloat()))))
                }
            }
        }
    }
}
