/*
 * DelegateWrapper is built here with many different argument lists, and each test checks one of
 * those forms against its collaborators: ad show and load callbacks, a pending URI manager, a
 * MediaCodec, a media source listener registry, a file, pointer paths, an action mode delegate, a
 * CardView and a serializer factory. Most tests record calls as strings in a list and compare the
 * whole list, so each assertion checks both which calls happened and their order. Tests that post
 * to the main looper pause it first and only check results after idling it.
 */
package com.moloco.sdk.internal.error.crash

import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import actionmode.ActionModeCallback
import actionmode.ActionModeHandle
import androidx.cardview.widget.CardView
import appcompat.CompatCallback
import appcompat.CompatDelegate
import collection.GrowableArray
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdShowCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererHandle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdErrorEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.TemplateRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.WebviewAdParts
import input.PointerEventBatch
import io.bidmachine.r0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.builtins.serializer
import layout.Coordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import pending.PendingUriManager
import playlist.SourceHolder
import pointer.PathNode
import pointer.PointerKey
import pointer.PointerTarget
import source.LoadData
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import sources.SourceRegistry
import util.HandlerProxy
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlin.reflect.typeOf

@RunWith(RobolectricTestRunner::class)
class DelegateWrapperTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by the callback objects below. JUnit makes a new test instance per test method, so
     * each test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    /**
     * Show-side callbacks. Each entry carries the error description, so the assertions also prove
     * the error object was passed through unchanged.
     */
    private val show = object : AdShowCallbacks {
        override fun notifyAdShown() { events += "shown" }
        override fun handleShowError(error: InternalAdError) { events += "show error ${error.description}" }
        override fun onDismissed() { events += "dismissed" }
    }
    /**
     * Load-side callbacks use a "load" or "internal" prefix, so a call routed to the wrong
     * callback set shows up as a different string.
     */
    private val load = object : AdLoadCallbacks {
        override fun notifyAdShown() { events += "load shown" }
        override fun handleShowError(error: InternalAdError) { events += "load error ${error.description}" }
        override fun handleInternalError(error: AdErrorEvent?) { events += "internal ${error?.description}" }
    }

    @Test
    fun adNotificationsReachTheShowOrLoadCallbacks() {
        // A show-form wrapper owns the renderer handle, and destroy() on that handle is logged so
        // its timing can be checked.
        val shown = DelegateWrapper(1, show, object : AdRendererHandle { override fun destroy() { events += "destroyed" } })
        shown.notifyAdShown()
        shown.handleShowError(InternalAdError("timeout"))
        shown.onDismissed()
        // A show error destroys the renderer right after reporting the error and before dismissal,
        // giving the order shown, show error, destroyed, dismissed.
        assertEquals(listOf("shown", "show error timeout", "destroyed", "dismissed"), events)

        events.clear()
        // A load-form wrapper is built from webview parts. An unconfined dispatcher runs template
        // work on the caller's thread, so nothing is left pending when the assertions run.
        val loaded = DelegateWrapper(2, WebviewAdParts(TemplateRenderer(CoroutineScope(Dispatchers.Unconfined)), Any()), load)
        loaded.notifyAdShown()
        loaded.handleShowError(InternalAdError("render"))
        loaded.handleInternalError(AdErrorEvent("webview"))
        // All three calls reach the load callbacks, including the internal error, whose
        // description comes from the AdErrorEvent.
        assertEquals(listOf("load shown", "load error render", "internal webview"), events)
    }

    @Test
    fun aReadyUriIsStoredAndItsTaskLeavesTheActiveOnes() {
        // update() logs the number of active tasks at the moment it is called, which shows whether
        // the task was already removed.
        val manager = object : PendingUriManager() { override fun update() { events += "update ${activeTasks.size}" } }
        val task = object : uritask.UriTask {}
        manager.activeTasks.add(task)
        val uri = Uri.parse("file:///cache/ad.mp4")
        // onUriReady stores the URI in the manager's state and drops the task from activeTasks
        // before calling update.
        DelegateWrapper(0, manager, context).onUriReady(task, uri)
        assertSame(uri, manager.state.uri)
        // "update 0" means the task was gone before update ran, and update ran exactly once.
        assertEquals(listOf("update 0"), events)
    }

    @Test
    fun theCodecAdapterTracksItsCodecForLoudnessUntilReleased() {
        // Robolectric only creates decoders for MIME types registered on its shadow, so the AVC
        // decoder has to be added before createDecoderByType.
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(16, 16) { _, _ -> })
        val codec = MediaCodec.createDecoderByType("video/avc")
        val loudness = r0_2()
        // Building the adapter registers the codec with the r0_2 instance, as the next assertion
        // checks.
        val adapter = DelegateWrapper(codec, loudness)
        assertEquals(setOf(codec), loudness.c)
        // Wrapping the same codec a second time with the same r0_2 instance throws
        // IllegalStateException, so each codec can be registered only once.
        assertTrue(runCatching { DelegateWrapper(codec, loudness) }.exceptionOrNull() is IllegalStateException)
        // release() undoes the registration and leaves the set empty.
        adapter.release()
        assertEquals(emptySet<MediaCodec>(), loudness.c)
    }

    @Test
    fun loadEventsArePostedWithTheResolvedWindowAndPeriod() {
        val seen = mutableListOf<String>()
        val listener = object : SourceEventListener {
            override fun onLoadStarted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?) { seen += "started $windowIndex $mediaPeriodId" }
            override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?) { seen += "completed $windowIndex" }
            override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?) { seen += "canceled $windowIndex" }
            override fun onLoadError(windowIndex: Int, mediaPeriodId: PeriodId?, loadEventInfo: LoadInfo?, mediaLoadData: LoadData?, error: IOException?, wasCanceled: Boolean) { seen += "error $windowIndex ${error?.message}" }
            override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: LoadData?) { seen += "discarded $windowIndex" }
        }
        // The holder is named "child" and has offset 3. Its one active period is "p" with number
        // 7.
        val holder = SourceHolder("child", 3).apply { activePeriodIds += PeriodId("p", 7) }
        // Listener events are posted through a handler on the main looper instead of being
        // delivered directly.
        val wrapper = DelegateWrapper(0, holder, SourceRegistry(HandlerProxy(Handler(Looper.getMainLooper())), listOf(listener)))
        // With the looper paused, posted events wait in the queue. This is why the list is still
        // empty after all five calls.
        shadowOf(Looper.getMainLooper()).pause()
        wrapper.onLoadStarted(2, PeriodId("q", 7), null, null)
        wrapper.onLoadCompleted(0, null, null, null)
        // Period "q" with number 8 is dropped, but "q" with number 7 above is accepted. Matching
        // therefore depends on the number shared with active period "p", not on the name.
        wrapper.onLoadCanceled(1, PeriodId("q", 8), null, null) // not an active period: nothing posted
        wrapper.onLoadError(1, null, null, null, IOException("404"), false)
        wrapper.onUpstreamDiscarded(4, null, null)
        assertEquals(emptyList<String>(), seen)
        shadowOf(Looper.getMainLooper()).idle()
        val uid = android.util.Pair.create<Any, Any?>("child", "q")
        // Each window index is shifted by the holder's offset 3: 2→5, 0→3, 1→4, 4→7. The accepted
        // period id gets a Pair of the holder name and its own name, with its number 7 kept. Null
        // period ids are passed through as null.
        assertEquals(listOf("started 5 ${PeriodId(uid, 7)}", "completed 3", "error 4 404", "discarded 7"), seen)
    }

    @Test
    fun startWriteKeepsTheLastGoodFileAsBackupAndMakesMissingFolders() {
        val dir = Files.createTempDirectory("atomic").toFile()
        val file = File(dir, "ads/state.json")
        // The first write makes the missing "ads" folder and, once closed, leaves "one" as the
        // file content.
        DelegateWrapper(file).startWrite().use { it.write("one".toByteArray()) }
        DelegateWrapper(file).startWrite().use { it.write("two".toByteArray()) }
        // Starting a second write moves the last good file to a ".bak" sibling, so the backup
        // holds "one" and the file holds "two" after close.
        assertEquals("one", File(dir, "ads/state.json.bak").readText())
        assertEquals("two", file.readText())
        // With a backup already there, the unfinished file is dropped and the backup stays.
        DelegateWrapper(file).startWrite().close()
        assertEquals("one", File(dir, "ads/state.json.bak").readText())
    }

    @Test
    fun pointerPathsShareTheirCommonStartAndHitsReachTheTargets() {
        val hits = mutableListOf<String>()
        fun target(name: String) = object : PointerTarget {
            override fun onPointerEvent(batch: PointerEventBatch, pass: String) { hits += "$name $pass" }
            override fun toString() = name
        }
        val (a, b, c) = listOf(target("A"), target("B"), target("C"))
        val tracker = DelegateWrapper(Coordinates())
        // Pointer 1 passes through A then B. Pointer 2 passes through A, C, B. Both start at A, so
        // the tree should share that node.
        tracker.addPointerPath(1, listOf(a, b))
        tracker.addPointerPath(2, listOf(a, c, b))
        fun GrowableArray.nodes() = (0 until size).map { content[it] as PathNode }
        // The tracker's secondary node is the root. Its children are read out of the GrowableArray
        // as PathNodes.
        val root = (tracker.secondary as tree.CompositeNode).children.nodes()
        assertEquals(listOf(a), root.map { it.target })
        // Both pointer ids are stored on the single shared A node instead of on two separate A
        // nodes.
        assertEquals(listOf(PointerKey(1), PointerKey(2)), root[0].pointerIds)
        assertEquals(listOf(b, c), root[0].children.nodes().map { it.target })
        // After A the paths split into B (path 1) and C (path 2). Only C's branch goes on to a
        // second B node.
        assertEquals(listOf(b), root[0].children.nodes()[1].children.nodes().map { it.target })

        // A known pointer id returns true and sends a Main pass from A down to B, then a Final
        // pass in the same order.
        assertTrue(tracker.hitTestPointer(PointerEventBatch(linkedMapOf(1L to "down")), true))
        assertEquals(listOf("A Main", "B Main", "A Final", "B Final"), hits)
        // Pointer 9 was never added, so the hit test returns false.
        assertFalse(tracker.hitTestPointer(PointerEventBatch(linkedMapOf(9L to "down")), true))
    }

    @Test
    fun finishingAnActionModeFadesItsViewAndTellsTheAppBeforeClearingIt() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val mode = object : ActionModeHandle {}
        val delegate = object : CompatDelegate(activity.window, object : CompatCallback {
            override fun onSupportActionModeFinished(mode: ActionModeHandle?) { events += "app finished ${mode != null}" }
        }) { override fun updateState() { events += "state" } }
        // The delegate starts with a live mode, view and popup, so the finish path has something
        // to clear and fade.
        delegate.actionMode = mode
        delegate.actionModeView = View(activity)
        delegate.actionModePopup = PopupWindow(activity)
        val wrapped = object : ActionModeCallback {
            override fun onCreateActionMode(mode: ActionModeHandle?, menu: menu.MenuModel?) = true
            override fun onPrepareActionMode(mode: ActionModeHandle?, menu: menu.MenuModel?) = true
            override fun onMenuItemClicked(mode: ActionModeHandle?, item: android.view.MenuItem?) = false
            override fun onActionModeFinished(mode: ActionModeHandle?) { events += "finished" }
        }
        // The wrapper is given the wrapped callback and the delegate, and finishing goes through
        // both of them.
        DelegateWrapper(3, wrapped, delegate).onActionModeFinished(mode)
        // The order is: the wrapped callback finishes first, then the app's callback receives the
        // non-null mode, then the delegate updates its state.
        assertEquals(listOf("finished", "app finished true", "state"), events)
        assertEquals(null, delegate.actionMode)
        // After finishing, actionMode is cleared and a fade animation is started on the action
        // mode view, which is still set.
        assertSame(delegate.actionModeView, delegate.fadeAnimation!!.view)
    }

    @Test
    fun cardPaddingIsTheShadowInsetPlusTheContentPadding() {
        // mContentPadding is the inner padding (8, 1, 2, 3) that is added to the shadow insets.
        val card = CardView(context).apply { mContentPadding.set(8, 1, 2, 3) }
        DelegateWrapper(card).setCardPadding(4, 5, 6, 7)
        // Each side is shadow inset plus content padding: left 4+8=12, top 5+1=6, right 6+2=8,
        // bottom 7+3=10.
        assertEquals(listOf(12, 6, 8, 10), listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom))
        // The raw insets are also kept unchanged as the card's shadow bounds.
        assertEquals(android.graphics.Rect(4, 5, 6, 7), card.mShadowBounds)
    }

    @Test
    fun serializersAreMadeOncePerTypeArgumentsAndFailuresAreCached() {
        var calls = 0
        // The factory counts its calls and fails when there are no type arguments, so the test can
        // count computations and also cache a failure.
        val cache = DelegateWrapper { _: kotlin.reflect.KClass<*>, types: List<kotlin.reflect.KType> ->
            calls++
            if (types.isEmpty()) error("no arguments") else String.serializer()
        }
        val first = cache.getOrCreateSerializer(List::class, arrayListOf(typeOf<String>()))
        // A second lookup with an equal KClass and type list returns the cached Result and does
        // not call the factory again.
        assertEquals(first, cache.getOrCreateSerializer(List::class, arrayListOf(typeOf<String>())))
        assertEquals(String.serializer(), first.getOrNull())
        // An empty type list makes the factory throw, and the error comes back as a failed Result
        // instead of being thrown.
        assertTrue(cache.getOrCreateSerializer(List::class, arrayListOf()).isFailure)
        cache.getOrCreateSerializer(List::class, arrayListOf())
        // Two calls in total, one per distinct argument list. The repeated empty-list lookup
        // reused the cached failure.
        assertEquals(2, calls)
    }
}
