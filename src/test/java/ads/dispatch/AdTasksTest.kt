/*
 * Covers the small tasks that deliver ad events. AdListenerTask maps selectors 0 to 5 onto
 * listener callbacks and does nothing without a listener. AdActionTask starts or finishes an
 * action. TokenSupplier turns the stored session token into encoded text, or null with no session.
 * ViewExpandTask expands an ad into an expand activity and later reattaches it to its saved
 * parent.
 */
package ads.dispatch

import android.os.Looper
import android.widget.FrameLayout
import io.bidmachine.rendering.ad.view.ExpandActivity
import model.AdAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.Session
import store.SessionStore

@RunWith(RobolectricTestRunner::class)
class AdTasksTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun listenerTasksDeliverEachCallback() {
        val ad = Ad(context)
        AdListenerTask(ad, 1).run() // no listener: nothing happens
        val calls = ArrayList<String>()
        ad.listener = object : AdListener {
            override fun onAdExpired(ad: Ad) { calls += "expired" }
            override fun onAdLoaded(ad: Ad) { calls += "loaded" }
            override fun onAdShown(ad: Ad) { calls += "shown" }
            override fun onAdClicked(ad: Ad) { calls += "clicked" }
            override fun onAdExpanded(ad: Ad) { calls += "expanded" }
            override fun onAdCollapsed(ad: Ad) { calls += "collapsed" }
            override fun onActionStarted(ad: Ad, action: AdAction) { calls += "start " + action.name }
            override fun onActionFinished(ad: Ad, action: AdAction) { calls += "finish " + action.name }
        }
        (0..5).forEach { AdListenerTask(ad, it).run() }
        AdActionTask(ad, AdAction("tap"), 0).run()
        AdActionTask(ad, AdAction("tap"), 1).run()
        assertEquals(listOf("expired", "loaded", "shown", "clicked", "expanded", "collapsed", "start tap", "finish tap"), calls)
    }

    @Test
    fun tokenSupplierEncodesTheSessionToken() {
        SessionStore.session = null
        assertNull(TokenSupplier())
        SessionStore.session = Session("a?b")
        // The token is encoded rather than passed through as is; the expected text differs from
        // "a?b".
        assertEquals("YT9i", TokenSupplier())
        SessionStore.session = null
    }

    @Test
    fun expandStartsExpandActivityAndCollapseReattaches() {
        val parent = FrameLayout(context)
        val ad = Ad(context)
        parent.addView(ad)
        val events = ArrayList<String>()
        // The bridge events and the collapse task both write to one list, so their order can be
        // checked.
        ad.controller.bridge = util.EventBridge { name, _ -> events += name }
        ad.controller.collapseTask = Runnable { events += "collapseTask" }

        ViewExpandTask(ad, 0).onEvent()
        // Selector 0 expands the ad: the next started activity must be ExpandActivity.
        assertEquals(ExpandActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        parent.removeView(ad) // the expand activity takes the ad

        ViewExpandTask(ad, 2).onEvent()
        // Reattachment is posted to the main looper, so the looper is drained before the parent is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(parent, ad.parent)
        // Collapse sends onCollapsed through the bridge before it runs the collapse task.
        assertEquals(listOf("onCollapsed", "collapseTask"), events)
        // The saved parent is cleared: a second collapse does not reattach.
        parent.removeView(ad)
        ViewExpandTask(ad, 2).onEvent()
        assertNull(ad.parent)

        // Selector 1 leaves the ad with no children.
        ViewExpandTask(ad, 1).onEvent()
        assertEquals(0, ad.childCount)
    }
}
