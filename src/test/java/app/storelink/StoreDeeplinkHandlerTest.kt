/*
 * Checks StoreDeeplinkHandler on two kinds of link. A store details link with an id is rewritten
 * to an https store URL and started in the store app; the handler reports FAILED when no store
 * activity resolves. A storePicture link with a url parameter queues a DownloadManager request and
 * reports on the download-complete broadcast, while one without a url fails at once. Results
 * always arrive through the callback passed to process.
 */
package app.storelink

import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import deeplink.DeeplinkResult
import deeplink.LaunchType
import handler.AdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import scope.TaskScope

@RunWith(RobolectricTestRunner::class)
class StoreDeeplinkHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun playStoreLinkOpensTheStoreInline() {
        val handler = StoreDeeplinkHandler()
        assertTrue(handler.canHandle(Uri.parse("market://details?id=com.game")))
        assertTrue(handler.canHandle(Uri.parse("https://play.google.com/store/apps/details?id=com.game")))
        // A store link without an id parameter is refused, as is a link with an id on another
        // host.
        assertFalse(handler.canHandle(Uri.parse("https://play.google.com/store/apps/details")))
        assertFalse(handler.canHandle(Uri.parse("https://example.com/d?id=com.game")))

        val results = ArrayList<DeeplinkResult>()
        // No store app: nothing starts and the result is FAILED.
        handler.process(app, Uri.parse("market://details?id=com.game&referrer=ad"), results::add)
        assertSame(DeeplinkResult.FAILED, results[0])

        // Registers a store activity with an https VIEW filter, so the rewritten link resolves to
        // the store package.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.android.vending", "Store"))
        shadowOf(app.packageManager).addIntentFilterForActivity(
            ComponentName("com.android.vending", "Store"),
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") },
        )
        // The ad's activity starts the store for a result.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        handler.process(activity, Uri.parse("market://details?id=com.game&referrer=ad"), results::add)
        val started = shadowOf(activity).nextStartedActivity
        // The market link becomes an https play.google.com URL, with the query kept as it was.
        assertEquals("https://play.google.com/d?id=com.game&referrer=ad", started.dataString)
        assertEquals("com.android.vending", started.`package`)
        // The intent carries overlay set to true and the app's package name as callerId.
        assertTrue(started.getBooleanExtra("overlay", false))
        assertEquals(app.packageName, started.getStringExtra("callerId"))
        assertTrue(results[1].success)
        // A started store reports success with the InlineInstall launch type.
        assertEquals(LaunchType.InlineInstall, results[1].launchType)
    }

    @Test
    fun storePictureDownloadsAndReportsOnDownloadComplete() {
        val handler = StoreDeeplinkHandler(AdHandler(), TaskScope())
        assertTrue(handler.canHandle(Uri.parse("storePicture://x")))
        val results = ArrayList<DeeplinkResult>()
        // The url parameter is encoded into the link and decoded back, space included, before the
        // request is queued.
        handler.process(app, Uri.parse("storePicture://x?url=" + Uri.encode("https://cdn.test/a b.png")), results::add)

        val manager = app.getSystemService(DownloadManager::class.java)
        assertEquals(Uri.parse("https://cdn.test/a b.png"), shadowOf(shadowOf(manager).getRequest(0)).uri)
        // Nothing is reported until the download-complete broadcast arrives.
        assertTrue(results.isEmpty())
        // The receiver is registered at run time for the system's broadcast, and reports once.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Idling the main looper lets the registered receiver handle the broadcast.
        ShadowLooper.idleMainLooper()
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        ShadowLooper.idleMainLooper()
        assertEquals(1, results.size)
        assertTrue(results[0].success)
    }

    @Test
    fun storePictureWithoutUrlFails() {
        val results = ArrayList<DeeplinkResult>()
        StoreDeeplinkHandler(AdHandler(), TaskScope()).process(app, Uri.parse("storePicture://x"), results::add)
        assertSame(DeeplinkResult.FAILED, results.single())
        // The failure is logged with the processor name and the reason that the picture URI is
        // missing.
        assertEquals("MraidStorePictureDeeplinkProcessor: processUrl (storePictureUri is null)", log.SdkLogger.shared.messages.last())
        // No request was queued, so index 0 holds nothing.
        assertNull(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0))
    }
}
