package app.ads

import android.content.SharedPreferences
import android.util.Base64

/** The publisher's privacy settings and the consent store the SDK reads. */
class ConfigHolder {
    lateinit var publisherPrivacySettings: PublisherPrivacySettings
    var consentStorage: ConsentStorage? = null

    companion object {
        /** The checks run in order: 0 US privacy, 1 COPPA, 2 GDPR, 3 non-personalised. */
        @JvmField val checks = listOf(PrivacyCheck(0), PrivacyCheck(1), PrivacyCheck(2), PrivacyCheck(3))
    }
}

class PrivacyCheck(val id: Int)

class ConsentStorage {
    lateinit var preferences: SharedPreferences
}

/** Values the publisher set in code; null means not set. */
class PublisherPrivacySettings(
    val coppa: Boolean?,
    val subjectToGdpr: Boolean?,
    val gdprConsent: Boolean?,
    val gdprConsentString: String?,
    val usPrivacy: String?,
    val gppString: String?,
    val gppSid: List<Int>?,
    val nonPersonalized: Boolean?,
)

/** Consent values stored by a consent platform under the IAB keys, or its raw JSON. */
class ConsentData(
    val consentString: String?,
    val subjectToGdpr: Boolean?,
    val tcString: String?,
    val gdprApplies: Boolean?,
    val usPrivacy: String?,
    val gppString: String?,
    val gppSid: List<Int>?,
) {
    @JvmField var rawValue: String? = null

    constructor(rawValue: String?) : this(null, null, null, null, null, null, null) {
        this.rawValue = rawValue
    }

    /** Read from the TC string when first asked; null when there is none or it can't be read. */
    val gdprConsentInfo: Lazy<GdprConsentInfo?> = lazy { tcString?.let { GdprConsentInfo.parse(it) } }
}

/**
 * The purpose consents of a TCF v2 core string: [hasConsent] is consent to purpose 1 (store and
 * access information), [isRestricted] is a missing consent to purpose 2 (basic ads).
 */
class GdprConsentInfo(val hasConsent: Boolean, val isRestricted: Boolean) {
    companion object {
        // Purpose consents follow 152 bits of header fields in the core segment.
        private const val PURPOSES_OFFSET = 152

        fun parse(tcString: String): GdprConsentInfo? = runCatching {
            val bytes = Base64.decode(tcString.substringBefore('.'), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            fun bit(index: Int) = (bytes[index / 8].toInt() shr (7 - index % 8)) and 1 == 1
            GdprConsentInfo(bit(PURPOSES_OFFSET), !bit(PURPOSES_OFFSET + 1))
        }.getOrNull()
    }
}

/** Ordered from the strictest; NONE restricts nothing. */
enum class PrivacyRestrictionType { COPPA, CCPA_OPT_OUT, GDPR_NO_CONSENT, NON_PERSONALIZED, NONE }

/** Ordered so that the stricter action compares greater. */
enum class RestrictionAction { PASS, MASK }

class RestrictionSet(
    val enqueueUploadAction: RestrictionAction,
    val auctionUploadAction: RestrictionAction,
    val reportUploadAction: RestrictionAction,
    val globalEventUploadAction: RestrictionAction,
    val sessionStartUploadAction: RestrictionAction,
) {
    /** Bit i (0 = enqueue … 4 = session start) set masks that upload; the others pass. */
    constructor(masked: Int) : this(action(masked, 0), action(masked, 1), action(masked, 2), action(masked, 3), action(masked, 4))

    companion object {
        private fun action(masked: Int, bit: Int) = if (masked and (1 shl bit) != 0) RestrictionAction.MASK else RestrictionAction.PASS
    }
}

/** Switch maps: the init response's restriction mode by ordinal, and the restriction mode by its index. */
object RestrictionModeMap {
    @JvmField val restrictionModeMap = intArrayOf(0, 1, 2, 3, 0)
}

object RestrictionSwitchMap {
    @JvmField val privacyRestrictionTypeMap = intArrayOf(1, 2, 3)
}

class SessionRestrictions(
    val sessionId: String,
    val restrictionMode: Int,
    val publisherPrivacySettings: PublisherPrivacySettings,
    val consentData: ConsentData,
    val privacyRestrictionTypes: List<PrivacyRestrictionType>,
    val restrictionSet: RestrictionSet,
    val dataRestrictions: Any,
    val sessionKey: SessionKey,
)
