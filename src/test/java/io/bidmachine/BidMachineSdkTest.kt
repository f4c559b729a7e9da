package io.bidmachine

import android.app.Activity
import android.util.Base64
import app.ads.ConsentStorage
import app.ads.PrivacyRestrictionType
import app.ads.PublisherPrivacySettings
import app.ads.RestrictionAction.MASK
import app.ads.RestrictionAction.PASS
import app.ads.SessionRestrictions
import com.moloco.sdk.internal.publisher.G_2
import io.bidmachine.protobuf.InitResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BidMachineSdkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val consent = context.getSharedPreferences("consent", 0)
    private val sdk = BidMachineSdk().apply { context = this@BidMachineSdkTest.context; privacyStore.consentStorage = ConsentStorage(consent) }

    private fun waitFor(check: () -> Boolean) {
        repeat(200) { if (check()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun SessionRestrictions.actions() = restrictionSet.run {
        listOf(enqueueUploadAction, auctionUploadAction, reportUploadAction, globalEventUploadAction, sessionStartUploadAction)
    }

    @Test
    fun initializeRegistersTheActivityTracker() {
        BidMachineSdk.initialize(context)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, device.ByteDecoder.currentActivity!!.get())
    }

    @Test
    fun restrictionsFollowConsentKeysPublisherSettingsAndMode() {
        assertEquals(List(4) { PrivacyRestrictionType.NONE }, sdk.buildRestrictions(2).privacyRestrictionTypes)
        consent.edit().putString("IABUSPrivacy_String", "1YYN").commit()
        val ccpa = sdk.buildRestrictions(2)
        assertEquals(listOf(PrivacyRestrictionType.CCPA_OPT_OUT), ccpa.privacyRestrictionTypes)
        assertEquals(listOf(MASK, PASS, PASS, PASS, MASK), ccpa.actions())
        assertEquals(List(5) { PASS }, sdk.buildRestrictions(3).actions())
        assertEquals(1, sdk.buildRestrictions(0).restrictionMode)
        // The stricter set wins: COPPA masks everything in mode 2.
        sdk.privacyStore.publisherPrivacySettings = PublisherPrivacySettings(true, null, null, null, null, null, null, null)
        assertEquals(List(5) { MASK }, sdk.buildRestrictions(2).actions())
        // GDPR applies (stored as Int) and the TC string gives no consent to purpose 1.
        sdk.privacyStore.publisherPrivacySettings = PublisherPrivacySettings(null, null, null, null, "1NNN", null, null, null)
        consent.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "CAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit()
        assertEquals(listOf(PrivacyRestrictionType.GDPR_NO_CONSENT), sdk.buildRestrictions(2).privacyRestrictionTypes)
    }

    @Test
    fun consentSyncReadsTheGdprFlagWithoutOverwritingIt() {
        consent.registerOnSharedPreferenceChangeListener(InitCallbackHandler(1).state as android.content.SharedPreferences.OnSharedPreferenceChangeListener)
        consent.edit().putInt("IABTCF_gdprApplies", 1).commit()
        assertEquals(1, consent.getInt("IABTCF_gdprApplies", 0))
    }

    @Test
    fun failedInitRunsTheCachedResponseAndASuccessIsCachedAndApplied() {
        val prefs = G_2.a(context)
        val cached = InitResponse(endpoint = "https://cached", bmifvTtlSessions = 3, restrictionMode = InitResponse.RestrictionMode.RESTRICTION_MODE_2)
        prefs.edit().putString("initData", Base64.encodeToString(cached.toByteArray(), 0)).commit()
        val manager = InitManager(context, "key", sdk.restrictionTask)
        InitRequest.serverResponse = null
        manager.startInit()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("https://cached", UrlProvider.auctionUrl)
        waitFor { prefs.getInt("restriction_mode", -1) == 1 }
        assertEquals(3, sdk.bmifvStore.ttlSessionCount)
        assertEquals(2, sdk.loadRestrictions(context).restrictionMode)

        InitRequest.serverResponse = InitResponse(endpoint = "https://fresh")
        manager.startInit()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        InitRequest.serverResponse = null
        assertEquals("https://fresh", UrlProvider.auctionUrl)
        assertEquals("https://fresh", InitResponse.parseFrom(Base64.decode(prefs.getString("initData", null), 0)).endpoint)
        assertNotNull(prefs.getString("init_data_session_id", null))
        waitFor { !prefs.contains("restriction_mode") }
    }
}
