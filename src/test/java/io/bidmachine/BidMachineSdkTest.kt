/*
 * Robolectric tests for SDK start-up, privacy restrictions, consent syncing and caching of the
 * init response. The shared sdk fixture points its consent storage at the consent preferences
 * file, so edits there feed buildRestrictions directly. Init requests are stubbed through the
 * static InitRequest.serverResponse: a non-null value acts as the server's answer and null makes
 * the request fail. Tests that set it clear it afterwards. Some work finishes on worker threads,
 * and waitFor polls for that.
 */
package io.bidmachine

import android.app.Activity
import android.preference.PreferenceManager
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
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import studio.powerplay.tycoonwrapper.MainActivity
import org.robolectric.shadows.ShadowLooper
import rd.ThreadExecutor

@RunWith(RobolectricTestRunner::class)
class BidMachineSdkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val consent = context.getSharedPreferences("consent", 0)
    /**
     * Gives the sdk the application context and a ConsentStorage backed by consent, so each test
     * can steer restrictions with plain preference edits.
     */
    private val sdk = BidMachineSdk().apply { context = this@BidMachineSdkTest.context; privacyStore.consentStorage = ConsentStorage().also { it.preferences = consent } }

    /**
     * Polls up to 200 times at 10 ms, about two seconds, for work finished off the test thread; it
     * returns as soon as check holds and fails otherwise.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) { if (check()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    /**
     * Lists the five upload actions in a fixed order (enqueue, auction, report, global event,
     * session start) so an assertion can compare a whole restriction set at once.
     */
    private fun SessionRestrictions.actions() = restrictionSet.run {
        listOf(enqueueUploadAction, auctionUploadAction, reportUploadAction, globalEventUploadAction, sessionStartUploadAction)
    }

    @Test
    fun initializeRegistersTheActivityTrackerAndStartsTheSdkOnItsWorker() {
        val defaults = PreferenceManager.getDefaultSharedPreferences(context)
        // The GPP section ids are stored as one underscore-joined string, which the consent
        // observer parses into [2, 7].
        defaults.edit().putString("IABGPP_GppSID", "2_7").commit()
        InitRequest.serverResponse = InitResponse(endpoint = "https://started")
        // Dart initializes MAX, which starts the networks it mediates.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val call = StandardMethodCodec.encodeMethodCall(ChannelMethodCall("initialize", null))
        // The call is encoded with the standard method codec and sent on the engine's channel with
        // an empty reply handler.
        activity.getFlutterEngine()!!.executor.send("applovin_max", call) {}
        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A second activity becoming current shows that start-up registered the activity tracker.
        assertSame(next, device.ByteDecoder.currentActivity!!.get())
        (z0_2.h() as ThreadExecutor).executor.submit {}.get()
        // Waiting on an empty task submitted to the SDK's worker executor, then idling the main
        // looper, lets start-up work on both threads run before the assertions.
        ShadowLooper.idleMainLooper()
        // Cleared at once so later tests see a failing init request.
        InitRequest.serverResponse = null
        // The first session start ran the init request of the init manager the start-up made.
        assertEquals("https://started", UrlProvider.auctionUrl)
        val started = BidMachineSdk.getInstance()
        assertEquals(listOf(2, 7), started.consentObserver.data)
        // The observer keeps listening, so a later write of 8 replaces the parsed ids.
        defaults.edit().putString("IABGPP_GppSID", "8").commit()
        assertEquals(listOf(8), started.consentObserver.data)
        // The first-launch time is persisted in the SDK preferences and matches firstLaunchMs.
        val launchMs = G_2.a(context).getLong("first_app_launch_ms", 0)
        assertEquals(launchMs, started.firstLaunchMs)
        assertNotNull(started.vendorIdLoader.b)
        assertSame(context, started.bmifvStore.context)
    }

    @Test
    fun restrictionsFollowConsentKeysPublisherSettingsAndMode() {
        // With no consent keys stored, all four restriction types are NONE.
        assertEquals(List(4) { PrivacyRestrictionType.NONE }, sdk.buildRestrictions(2).privacyRestrictionTypes)
        // With this US privacy string the only type is CCPA_OPT_OUT. In mode 2 only the enqueue
        // and session-start uploads are masked.
        consent.edit().putString("IABUSPrivacy_String", "1YYN").commit()
        val ccpa = sdk.buildRestrictions(2)
        assertEquals(listOf(PrivacyRestrictionType.CCPA_OPT_OUT), ccpa.privacyRestrictionTypes)
        assertEquals(listOf(MASK, PASS, PASS, PASS, MASK), ccpa.actions())
        // Mode 3 passes every upload despite the opt-out, and mode 0 is reported as restriction
        // mode 1.
        assertEquals(List(5) { PASS }, sdk.buildRestrictions(3).actions())
        assertEquals(1, sdk.buildRestrictions(0).restrictionMode)
        // The stricter set wins: COPPA masks everything in mode 2.
        sdk.privacyStore.publisherPrivacySettings = PublisherPrivacySettings(true, null, null, null, null, null, null, null)
        assertEquals(List(5) { MASK }, sdk.buildRestrictions(2).actions())
        // GDPR applies (stored as Int) and the TC string gives no consent to purpose 1.
        sdk.privacyStore.publisherPrivacySettings = PublisherPrivacySettings(null, null, null, null, "1NNN", null, null, null)
        // With the publisher settings replaced and GDPR flagged as applying, the restriction types
        // reduce to GDPR_NO_CONSENT alone.
        consent.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "CAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit()
        assertEquals(listOf(PrivacyRestrictionType.GDPR_NO_CONSENT), sdk.buildRestrictions(2).privacyRestrictionTypes)
    }

    @Test
    fun consentSyncReadsTheGdprFlagWithoutOverwritingIt() {
        // Registers the listener that InitCallbackHandler with index 1 keeps as its state. The Int
        // written to gdprApplies afterwards must still read back as 1.
        consent.registerOnSharedPreferenceChangeListener(InitCallbackHandler(1).state as android.content.SharedPreferences.OnSharedPreferenceChangeListener)
        consent.edit().putInt("IABTCF_gdprApplies", 1).commit()
        assertEquals(1, consent.getInt("IABTCF_gdprApplies", 0))
    }

    @Test
    fun failedInitRunsTheCachedResponseAndASuccessIsCachedAndApplied() {
        val prefs = G_2.a(context)
        // A cached response stored Base64-encoded under initData, with three BMIFV TTL sessions
        // and RESTRICTION_MODE_2.
        val cached = InitResponse(endpoint = "https://cached", bmifvTtlSessions = 3, restrictionMode = InitResponse.RestrictionMode.RESTRICTION_MODE_2)
        prefs.edit().putString("initData", Base64.encodeToString(cached.toByteArray(), 0)).commit()
        val manager = InitManager(context, "key", sdk.restrictionTask)
        InitRequest.serverResponse = null
        // With serverResponse null the request fails and the cached response is applied instead.
        // Its endpoint reaches UrlProvider once the main looper idles, while the restriction mode
        // is saved on another thread, hence the waitFor.
        manager.startInit()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("https://cached", UrlProvider.auctionUrl)
        // RESTRICTION_MODE_2 is stored as 1 in the preferences, yet loadRestrictions reports it as
        // mode 2.
        waitFor { prefs.getInt("restriction_mode", -1) == 1 }
        assertEquals(3, sdk.bmifvStore.ttlSessionCount)
        assertEquals(2, sdk.loadRestrictions(context).restrictionMode)

        // A successful response replaces the auction URL and is cached as initData together with a
        // session id. Because it sets no restriction mode, the stored restriction_mode is
        // eventually removed.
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
