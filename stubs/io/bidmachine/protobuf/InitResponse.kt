// Stand-in for BidMachine's init-response protobufs: the fields the SDK layer applies, with a wire form
// (toByteArray / parseFrom) that round-trips through Java serialization.
package io.bidmachine.protobuf

import com.explorestack.protobuf.Struct
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class AdExtension {
    class EventConfiguration : Serializable {
        companion object {
            private val default = EventConfiguration()

            @JvmStatic fun getDefaultInstance(): EventConfiguration = default
        }
    }
}

class AdCachePlacementControl(val maxCacheSize: Int) : Serializable

class AdNetwork(val name: String) : Serializable

class TokenConfiguration(val type: String) : Serializable

class Extras(val `internal`: Struct = Struct(), val `private`: Struct = Struct()) : Serializable

class AnalyticConfig(val monitorsList: List<Any> = emptyList(), val readersList: List<Any> = emptyList(), val bpk: Bpk = Bpk("")) : Serializable {
    class Bpk(val value: String) : Serializable
}

class InitResponse(
    val endpoint: String = "",
    val eventList: List<Any> = emptyList(),
    val eventConfiguration: AdExtension.EventConfiguration = AdExtension.EventConfiguration.getDefaultInstance(),
    val sessionResetAfter: Int = 0,
    val adRequestTmax: Int = 0,
    val adNetworksLoadingTimeout: Int = 0,
    val showWithoutInternet: Boolean = false,
    val tokenConfigurationsList: List<TokenConfiguration> = emptyList(),
    val adCachePlacementControlMap: Map<String, AdCachePlacementControl> = emptyMap(),
    val extras: Extras = Extras(),
    val restrictionMode: RestrictionMode = RestrictionMode.RESTRICTION_MODE_INVALID,
    private val analyticConfig: AnalyticConfig? = null,
    val bmifvTtlSessions: Int = 0,
    val adNetworksList: List<AdNetwork> = emptyList(),
) : Serializable {
    enum class RestrictionMode { RESTRICTION_MODE_INVALID, RESTRICTION_MODE_1, RESTRICTION_MODE_2, RESTRICTION_MODE_3, UNRECOGNIZED }

    val sdkAnalyticConfigV2: AnalyticConfig get() = analyticConfig ?: AnalyticConfig()

    fun hasSdkAnalyticConfigV2(): Boolean = analyticConfig != null

    fun toByteArray(): ByteArray = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(this) } }.toByteArray()

    companion object {
        // Bytes that toByteArray did not write fail with Java serialization errors such as
        // StreamCorruptedException, not with the InvalidProtocolBufferException that a generated
        // protobuf parseFrom throws.
        @JvmStatic fun parseFrom(bytes: ByteArray): InitResponse = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as InitResponse }
    }
}
