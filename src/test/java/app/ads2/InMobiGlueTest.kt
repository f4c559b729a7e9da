/*
 * Robolectric tests that drive small adapters (listeners, runnables, suppliers and mappers) with
 * real Android views, dialogs and a billing client, then read Recorder.calls to see which SDK
 * member each adapter reached. Recorder.calls is shared by every test, so it is emptied before
 * each test and again inside reached, which leaves only the entries made by one action. Most
 * checks compare the whole recorded list, or take single(), so an adapter that reaches no member
 * or two members fails just as one that reaches the wrong member does.
 */
package app.ads2

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.google.protobuf.Internal
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.*
import com.moloco.sdk.J0_2
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InMobiGlueTest {
    /**
     * The Robolectric application context, used to build views, the billing client and the wrapped
     * FrameLayout.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Identity function handed to adapters that need a function argument; it only returns its
     * argument and never touches Recorder.calls, so it adds no entries of its own.
     */
    private val fn = object : (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? = p1
    }

    /**
     * Recorder.calls is reached statically and outlives one test instance, so it is emptied before
     * each test.
     */
    @Before
    fun clear() = Recorder.calls.clear()

    /** Runs [action] and returns the SDK members it reached. */
    private fun reached(action: () -> Unit): List<String> {
        // Clearing first drops entries made while the test was setting up listeners or arguments
        // outside the lambda, so only the action's own calls are counted.
        Recorder.calls.clear()
        action()
        // toList copies the entries, so the next clear cannot empty a list that is still being
        // asserted.
        return Recorder.calls.toList()
    }

    @Test
    fun viewInputReachesTheAdViewThroughItsListeners() {
        val view = View(context)
        view.setOnClickListener(ClickDispatcher(3, fn))
        assertEquals(listOf("lh.d"), reached { view.performClick() })
        view.setOnTouchListener(TouchDispatcher(Y5_2(), 1))
        // downTime 0, eventTime now, ACTION_DOWN at (1, 1) with no meta state; an enabled View
        // hands this event to its OnTouchListener before anything else.
        val down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        assertEquals(listOf("Y5_2.b"), reached { view.dispatchTouchEvent(down) })
        view.setOnApplyWindowInsetsListener(WindowInsetsDispatcher(So(), 0))
        // dispatchApplyWindowInsets calls the listener set through setOnApplyWindowInsetsListener
        // in place of the view's own onApplyWindowInsets, so the adapter sees the empty insets.
        assertEquals(listOf("So.a"), reached { view.dispatchApplyWindowInsets(WindowInsets.Builder().build()) })
        // The visibility adapter is called directly rather than through a view, with an empty
        // ValueSink, and a GONE change must record exactly dp.a.
        val visibility = WindowVisibilityListener(object : observe.ValueSink {})
        assertEquals(listOf("dp.a"), reached { visibility.onWindowVisibilityChanged(View.GONE) })
    }

    @Test
    fun viewWrapperFillsANewFrameLayoutOrHandsTheViewToTheSdk() {
        val view = View(context)
        // With kind 2 and a Context the adapter returns a new FrameLayout holding the view as
        // child 0; the -1 values checked below are MATCH_PARENT for width and height.
        val container = ViewWrapperFunction(view, 2).invoke(context) as FrameLayout
        assertEquals(view, container.getChildAt(0))
        assertEquals(listOf(-1, -1), listOf(view.layoutParams.width, view.layoutParams.height))
        // With kind 1 and an Fi argument no layout is built; the view is passed on instead, which
        // records go.b.
        assertEquals(listOf("go.b"), reached { ViewWrapperFunction(View(context), 1).invoke(Fi()) })
    }

    @Test
    fun dialogButtonsReachTheWebViewClientOrThePresenter() {
        // setup() takes the activity through create, start and resume, so the dialog below has a
        // window to attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun press(listener: DialogInterface.OnClickListener) {
            // getButton only returns a button once the dialog has been shown, which is why show()
            // comes before the click.
            val dialog = AlertDialog.Builder(activity).setPositiveButton("OK", listener).show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // AlertDialog button clicks reach the listener through a message on the main looper,
            // so the looper is idled before the recorded calls are read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With a null presenter the listener kind decides the entry: JsResultClickListener kind 2
        // records bi.c and PermissionDialogListener kind 1 records bi.b.
        assertEquals(listOf("bi.c"), reached { press(JsResultClickListener(null, 2)) })
        assertEquals(listOf("bi.b"), reached { press(PermissionDialogListener(null, "https://a.test", 1)) })
        val presenter = com.vungle.ads.internal.presenter.w_2()
        press(JsResultClickListener(presenter, 3))
        // With a presenter, kind 3 passes the clicked button's `which` value (BUTTON_POSITIVE) to
        // the presenter instead of recording an SDK member.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), presenter.buttons)
    }

    @Test
    fun purchasesQueriedFromPlayBillingReachTheSdkUnpaid() {
        val client = BillingClient.newBuilder(context).build()
        val params = QueryPurchasesParams.Builder().setProductType("inapp").build()
        // The same query reaches a different member depending on the listener's kind: kind 0
        // records Ah.b and kind 1 records Ah.a.
        assertEquals(listOf("Ah.b"), reached { client.queryPurchasesAsync(params, PurchasesListener(0, fn, Ah())) })
        assertEquals(listOf("Ah.a"), reached { client.queryPurchasesAsync(params, PurchasesListener(1, fn, Ah())) })
    }

    /** Each kind of the posted tasks and lazy values picks its own SDK member. */
    @Test
    fun eachKindReachesItsSdkMember() {
        val supplier = object : () -> Any? {
            override fun invoke(): Any? = "value"
        }
        // One pull parser is shared by all the XML cases, and setInput is never called on it.
        val parser = android.util.Xml.newPullParser()
        // Each pair holds an action and the one entry it must record. The recorded owner need not
        // be the argument's class: ZcSupplier over Zc_2 records V5_2.a, and ResponseMapper over
        // m1_2 records k1_2.a. MixedTask picks a member from its kind together with its arguments,
        // so kind 0 with a supplier records e_2.a while kind 1 with a parser records em.a.
        val cases = listOf<Pair<() -> Any?, String>>(
            { AdMetaInfoRunner(a2_2(), AdMetaInfo(), 0).run() } to "a2_2.b",
            { AdMetaReporter(i2_2(), AdMetaInfo(), 1).run() } to "i2_2.a",
            { AdRunnable(2, fn, Ah()).run() } to "wh.a",
            { EventRunner(Jo(), Yi(), Fi(), xi(), 0).run() } to "Ei.b",
            { MapStateRunner(cl(), HashMap<Any, Any>(), 1).run() } to "cl.a(map)",
            { StateRunner(cl(), 1).run() } to "cl.c",
            { TaskRunner(e2_2(null), 3).run() } to "e2_2.c",
            { ModelSupplier(m1_2(), 1).invoke() } to "m1_2.e",
            { ProductSupplier(km(), 13).invoke() } to "km.g",
            { SupplierDispatcher(Yc_2(), 3).invoke() } to "Yc_2.a",
            { ValueSupplier(U_2(), 0).invoke() } to "U_2.c",
            { ZcSupplier(Zc_2(), 2).invoke() } to "V5_2.a",
            { CallbackInvoker(0, supplier).invoke() } to "d_2.b",
            { ConfigMapper(Ah(), 1).invoke(vh()) } to "Ah.a",
            { InMobiNativeDispatcher(Uc_2(), 6).invoke(InMobiNative()) } to "Uc_2.b",
            { ParamAppender(true, Uc_2()).invoke(InMobiNative()) } to "Uc_2.a",
            { ResponseMapper(m1_2(), 1).invoke(W_2()) } to "k1_2.a",
            { XmlParsingSupplier(parser, em(), 5).invoke() } to "em.f",
            { XmlParseTask(parser, em(), Ref.ObjectRef<Any?>(), 1).invoke() } to "em.b",
            { XmlMergeTask(parser, Ref.ObjectRef<Any?>(), em(), Ref.ObjectRef<Any?>()).invoke() } to "em.a",
            { XmlCollectTask(parser, em(), ArrayList<Any>(), Ref.ObjectRef<Any?>(), ArrayList<Any>()).invoke() } to "em.a",
            { MixedTask(supplier, N0_2(), Vg(), 0).invoke() } to "e_2.a",
            { MixedTask(parser, em(), Ref.IntRef(), 1).invoke() } to "em.a",
        )
        // single() throws when zero or several entries were recorded, so each case must reach
        // exactly one member.
        for ((call, member) in cases) assertEquals(member, reached { call() }.single())
    }

    @Test
    fun callbackInvokerRunsTheDelegateAndLogsTheSkipButton() {
        var runs = 0
        val delegate = object : () -> Any? {
            // runs++ returns the old count, so the delegate yields 0 and then 1, yet the invoker
            // is expected to answer Unit both times.
            override fun invoke(): Any? = runs++
        }
        assertEquals(Unit, CallbackInvoker(2, delegate).invoke())
        assertEquals(Unit, CallbackInvoker(9, delegate).invoke())
        assertEquals(2, runs)
        // Both kinds run the delegate, but exactly one log message is expected, so only one of
        // kinds 2 and 9 writes the skip-button line.
        assertEquals(listOf("Skip button shown callback triggered in MraidAdContainerScreen"),
            ShadowLog.getLogsForTag("AdWebViewRenderer").map { it.msg })
    }

    @Test
    fun ilrdProvidersFollowTheMediationNetworksMaxFirst() {
        // Wraps the networks in a protobuf Internal.ListAdapter with an identity converter, runs
        // MixedTask kind 3 with a sink named "sink", and reads the kind of each provider it
        // returns.
        fun providers(vararg networks: J0_2): List<Int> {
            val adapter = Internal.ListAdapter(networks.toList()) { it }
            val list = MixedTask(adapter, context, com.moloco.sdk.internal.ilrd.A_2("sink"), 3).invoke() as List<*>
            return list.map { (it as com.moloco.sdk.internal.ilrd.provider.d_2).kind }
        }
        // The providers come out in a fixed order, not in the order given: LEVEL_PLAY listed
        // before MAX still yields kinds 0 then 1, LEVEL_PLAY alone yields only kind 1, and no
        // networks yields an empty list.
        assertEquals(listOf(0, 1), providers(J0_2.LEVEL_PLAY, J0_2.MAX))
        assertEquals(listOf(1), providers(J0_2.LEVEL_PLAY))
        assertEquals(emptyList<Int>(), providers())
    }

    @Test
    fun urlParameterBytesArePercentEncodedWithOptionalPlusForSpace() {
        // Feeds every byte of the text to ParamAppender one at a time; the appender writes into
        // the shared builder, and the flag chooses how a space is written.
        fun encode(text: String, plusSpaces: Boolean): String {
            val builder = StringBuilder()
            val appender = ParamAppender(builder, plusSpaces)
            text.toByteArray().forEach { appender.invoke(it) }
            return builder.toString()
        }
        // toByteArray uses UTF-8, so ü is the two bytes C3 BC and comes out as %C3%BC; "/" becomes
        // %2F; letters and -._~ pass through unchanged; and a space becomes "+" when plusSpaces is
        // true.
        assertEquals("a+b%2F%C3%BC-._~", encode("a b/ü-._~", true))
        // With plusSpaces false the same space is written as %20.
        assertEquals("a%20b", encode("a b", false))
    }
}
