/*
 * Exercises DelegatingAdapter in each role it takes on, depending on the object it is built
 * around. Those roles are binary messenger, toolbar and menu callback, profile-install result
 * sink, task completion listener, URL-encoded header view, native-ad video listener, ID3 tag
 * reader, stream buffer recycler, response deliverer and audio attributes builder. Each test wraps
 * a small collaborator, drives one role and checks what reached that collaborator or what came
 * back. The first test instead runs a deep link through a launched activity and a Dart-side
 * channel handler, and the last one changes the SDK level to see which attributes are applied on
 * each.
 */
package app.callbacks

import android.content.*
import android.media.AudioAttributes
import android.media.AudioAttributes.*
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.W_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.ads.element.Id3Options
import app.audio.AudioConfig
import app.buffers.*
import app.mediaio.StreamInput
import app.menu.*
import app.menuview.OverflowPresenter
import app.messaging.BinaryReply
import app.messaging.BinaryResult
import app.messaging.PageInfo
import app.nativead.NativeAdHolder
import app.nativead.media.MediaDataImpl
import app.network.*
import app.params.ParamsBuilder
import app.player.VideoHolder
import app.router.RequestRouter
import app.toolbar.ToolbarMenuCallback
import com.google.android.gms.tasks.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import coroutine.SuspendContinuation
import kotlinx.coroutines.*
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers.setStaticField
import studio.powerplay.tycoonwrapper.MainActivity
import java.io.*
import java.nio.ByteBuffer
import java.util.concurrent.*
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class DelegatingAdapterRolesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launchDeepLinkReachesDartOnTheMainThreadAfterInit() {
        val link = "app://open?utm=x&id=7"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The activity is launched with the link as its view intent, before anything on the Dart
        // side has asked for it.
        val dart = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().getFlutterEngine()!!.executor
        var reply: ByteBuffer? = null
        // Dart's init call is answered with a null result, and the link is delivered only after
        // it.
        dart.send("singular-api", StandardMethodCodec.encodeMethodCall(ChannelMethodCall("init", null))) { reply = it }
        assertNull(StandardMethodCodec.decodeEnvelope(reply!!))
        // From here the Dart side's handler holds the channel (the in-process engine keeps one per name).
        val calls = ArrayList<ChannelMethodCall>()
        MethodChannel(dart, "singular-api").setMethodCallHandler { call, _ -> calls += call }
        // The link is handed over on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("SingularLinksHandlerName", calls.single().method)
        // The query string "utm=x&id=7" becomes the urlParameters map, with passthrough null and
        // isDeferred false.
        assertEquals(mapOf("deeplink" to link, "passthrough" to null, "isDeferred" to false, "urlParameters" to mapOf("utm" to "x", "id" to "7")),
            calls.single().arguments)
    }

    @Test
    fun messengerSendsWithoutReplyAndHandlesWithoutQueue() {
        val routed = ArrayList<String>()
        val messenger = DelegatingAdapter(object : RequestRouter {
            // Each route records its channel and whether a reply or a factory came with it.
            override fun sendMessage(channel: String, message: ByteBuffer, reply: BinaryReply?) { routed += "$channel ${reply != null}" }
            override fun sendRequestTo(channel: String, handler: BinaryResult, factory: m_2?) { routed += "$channel ${factory != null}" }
            override fun createWebView(info: PageInfo): m_2? = null
        }, 0)
        val empty = ByteBuffer.allocate(0)
        messenger.sendBytes("a", empty)
        messenger.sendMessage("b", empty) {}
        messenger.sendRequest("c") { _, _ -> }
        // sendBytes forwards with no reply, sendMessage keeps its reply, and sendRequest passes no
        // factory.
        assertEquals(listOf("a false", "b true", "c false"), routed)
    }

    @Test
    fun toolbarMenuCallbacksReachProvidersAndPresenterCallback() {
        val told = ArrayList<String>()
        val toolbar = Toolbar(app)
        (toolbar.H.b as MutableList<Any>).add(W_2 { told += "provider" })
        toolbar.P = object : ToolbarMenuCallback {
            override fun onMenuModeChange(menu: MenuModel) { told += "callback" }
            override fun onMenuItemSelected(menu: MenuModel, item: android.view.MenuItem) = true.also { told += "item ${item.itemId}" }
        }
        // A menu mode change goes to the provider first, then to the toolbar's callback.
        DelegatingAdapter(toolbar, 0).onMenuModeChange(MenuModel())
        // A selected item goes to the toolbar's menu callback, whose answer is the adapter's.
        assertTrue(DelegatingAdapter(toolbar, 0).onMenuItemSelected(MenuModel(), org.robolectric.fakes.RoboMenuItem(7)))
        toolbar.b.u = OverflowPresenter(null).apply { overflowShowing = true }
        // With the overflow presenter marked as showing, this second mode change reaches the
        // callback but not the provider.
        DelegatingAdapter(toolbar, 0).onMenuModeChange(MenuModel())
        // The presenter's callback hears submenus only.
        val root = MenuModel()
        val sub = SubMenuModel(root, null)
        val presenter = OverflowPresenter(root)
        val menus = DelegatingAdapter(presenter, 0)
        // No callback is set yet, so opening a submenu answers false.
        assertFalse(menus.onOpenSubMenu(sub))
        presenter.callback = object : MenuPresenterCallback {
            override fun onOpenSubMenu(menu: MenuModel) = true.also { told += "open" }
            override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) { told += "closed $allMenusAreClosing" }
        }
        // The root menu is not a submenu, so the callback is not asked and the answer is false.
        assertFalse(menus.onOpenSubMenu(root))
        assertTrue(menus.onOpenSubMenu(sub))
        menus.onMenuClosed(sub, true)
        // Closing through the submenu also closes its root menu.
        assertTrue(root.closed)
        assertEquals(listOf("provider", "callback", "item 7", "callback", "open", "closed true"), told)
    }

    @Test
    fun profileInstallResultIsLoggedAndSetAsBroadcastResult() {
        // The receiver hands the code from the intent, together with an IOException, to
        // onInstallResult.
        app.registerReceiver(object : ProfileInstallReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) =
                DelegatingAdapter(this, 0).onInstallResult(intent!!.getIntExtra("code", 0), IOException("disk full"))
        }, IntentFilter("install"), Context.RECEIVER_EXPORTED)
        val codes = ArrayList<Int>()
        for (code in listOf(7, 1)) {
            // An ordered broadcast lets the final receiver read the result code the adapter set.
            app.sendOrderedBroadcast(Intent("install").putExtra("code", code), null, object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) { codes += resultCode }
            }, null, 0, null, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(7, 1), codes)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Code 7 is logged at ERROR as RESULT_IO_EXCEPTION with the exception attached, and code 1
        // is logged at DEBUG as RESULT_INSTALL_SUCCESS.
        assertEquals(listOf(Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "RESULT_INSTALL_SUCCESS"), logs.map { it.type to it.msg })
        assertEquals("disk full", logs[0].throwable.message)
    }

    @Test
    fun installProfileBroadcastAnswersThroughTheInstallResult() {
        var code = 0
        // The broadcast goes to the app's own package so the profile installer's receiver there
        // answers, and the final receiver reads its result code.
        app.sendOrderedBroadcast(Intent("androidx.profileinstaller.action.INSTALL_PROFILE").setPackage(app.packageName), null,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) { code = resultCode }
            }, null, 0, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The app ships no baseline profile.
        assertEquals(6, code)
    }

    @Test
    fun taskOutcomeResumesFailsOrCancelsTheCoroutine() = runBlocking {
        // Wraps the continuation in the adapter and registers it as the task's completion
        // listener, so the coroutine suspends until the task completes.
        suspend fun await(task: Task<Any?>): Any? = suspendCancellableCoroutine { task.addOnCompleteListener(DelegatingAdapter(SuspendContinuation(it), 0)) }
        assertEquals("ok", await(Tasks.forResult("ok")))
        // A failed task resumes the coroutine with its exception, which runCatching captures.
        assertEquals("boom", runCatching { await(Tasks.forException(Exception("boom"))) }.exceptionOrNull()!!.message)
        // This task only reports itself cancelled, and onComplete is called on it directly.
        val cancelled = object : Task<Any?>() { override fun isCanceled() = true }
        val failure = runCatching { suspendCancellableCoroutine<Any?> { DelegatingAdapter(SuspendContinuation(it), 0).onComplete(cancelled) } }
        // A cancelled task cancels the coroutine instead of resuming it.
        assertTrue(failure.exceptionOrNull() is CancellationException)
    }

    @Test
    fun paramsViewEncodesWritesAndDecodesReads() {
        val builder = ParamsBuilder()
        val view = DelegatingAdapter(builder).apply { setHeaderValues("a b", mutableListOf("x y", "1+1")) }
        // Names and values are percent-encoded into the builder, with a space as %20 and a plus as
        // %2B.
        assertEquals(listOf("x%20y", "1%2B1"), (builder.values as Map<*, *>)["a%20b"])
        assertEquals(setOf("a b"), view.names())
        // Reads come back through the decoded names, and an unknown name gives null.
        assertEquals(listOf("x y", "1+1"), view.getHeaderValues("a b"))
        assertNull(view.getHeaderValues("c"))
    }

    @Test
    fun nativeVideoLoadShowsMediaAndFailureStopsLoading() {
        val media = MediaDataImpl()
        val uri = Uri.parse("v.mp4")
        // With media data on the holder, a loaded video sets its URI there.
        DelegatingAdapter(NativeAdHolder().apply { nativeMediaData = media }, 0).onVideoLoaded(VideoHolder(), uri)
        assertEquals(uri, media.videoUri)
        val bare = DelegatingAdapter(NativeAdHolder(), 0)
        bare.onVideoLoaded(VideoHolder(), uri)
        // With no media data, loading and then failing leaves the holder showing media, in state 1
        // and no longer loading.
        bare.onVideoNotLoaded(VideoHolder())
        (bare.delegate as NativeAdHolder).run { assertEquals(listOf(true, 1, false), listOf(mediaShown, state, loading)) }
    }

    private class Input(private val bytes: ByteArray) : StreamInput {
        override var peekPosition = 0
        override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
            // Peeking past the end always throws, whatever allowEndOfInput says.
            if (peekPosition + length > bytes.size) throw EOFException()
            bytes.copyInto(target, offset, peekPosition, peekPosition + length)
            return advancePeekPosition(length, allowEndOfInput)
        }
        override fun advancePeekPosition(length: Int, allowEndOfInput: Boolean) = true.also { peekPosition += length }
    }

    @Test
    fun id3ScansDecodeFirstTagAndEndPastAll() {
        // Builds an ID3v2 header: the tag "ID3", version 4.0, no flags, and a four-byte syncsafe
        // size using seven bits per byte.
        fun header(vararg size: Byte) = "ID3".toByteArray() + byteArrayOf(4, 0, 0) + size
        val first = header(0, 0, 0, 5) + ByteArray(5) { 1 }
        // The first tag is 10 header bytes plus 5 of data, 15 in all. The second tag's size bytes
        // 0,0,1,0 give 1 shl 7 = 128, so it takes 138 bytes, and the bytes after offset 153 are
        // left unread.
        val bytes = first + header(0, 0, 1, 0) + ByteArray(128) + byteArrayOf(-1, -5, 0, 0)
        val any = Id3Options { _, _, _, _, _ -> true }
        val (input, other, audio) = listOf(Input(bytes), Input(bytes), Input(ByteArray(12) { -1 }))
        assertArrayEquals(first, DelegatingAdapter(15).readId3Tag(input, any)!!.data)
        assertNotNull(DelegatingAdapter(13).readId3Metadata(other, any))
        // Bytes with no ID3 header give null and leave the peek position at 0.
        assertNull(DelegatingAdapter(15).readId3Tag(audio, any))
        // Both readers stop at 15 + 138 = 153, past every tag, even though readId3Tag returns only
        // the first tag.
        assertEquals(listOf(153, 153, 0), listOf(input, other, audio).map { it.peekPosition })
    }

    @Test
    fun streamBufferReturnsToPoolOnlyUnderLimit() {
        // The shared pool is emptied first so its count starts at 0.
        val pool = BufferPool.pool.apply { arrays.clear(); totalSize = 0 }
        DelegatingAdapter(ByteArrayInputStream(ByteArray(0))).recycleBuffer()
        assertEquals(1, pool.arrays.size)
        // With the total set 8192 short of the pool's maximum, the next buffer is not kept and the
        // count stays at 1.
        pool.totalSize = PoolLimits.maxSize - 8192
        DelegatingAdapter(ByteArrayInputStream(ByteArray(0))).recycleBuffer()
        assertEquals(1, pool.arrays.size)
    }

    @Test
    fun responseIsMarkedThenDeliveredOnItsThread() {
        val request = QueuedRequest()
        val delivery = DelegatingAdapter(7).apply { postResponse(request, RequestResult("body")) }
        (delivery.delegate as ExecutorService).apply { shutdown(); awaitTermination(5, TimeUnit.SECONDS) }
        assertTrue(request.delivered)
        // The request is marked post-response before delivery marks it done.
        assertEquals(listOf("post-response", "done"), request.markers)
    }

    @Test
    fun audioAttributesGateCapturePolicyAndSpatializationByApi() {
        val sdk = Build.VERSION.SDK_INT
        val config = AudioConfig(CONTENT_TYPE_MUSIC, 0, USAGE_GAME, ALLOW_CAPTURE_BY_SYSTEM, SPATIALIZATION_BEHAVIOR_NEVER)
        val seen = listOf(35, 31, 28).map {
            // SDK_INT is forced to each level in turn before the attributes are built.
            setStaticField(Build.VERSION::class.java, "SDK_INT", it)
            (DelegatingAdapter(config).delegate as AudioAttributes).run { listOf(usage, contentType, allowedCapturePolicy, spatializationBehavior) }
        }
        // The real SDK level is put back so later tests see it.
        setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        // At 35 every setting holds. At 31 spatialization falls back to AUTO, and at 28 the
        // capture policy also falls back to ALLOW_CAPTURE_BY_ALL.
        assertEquals(listOf(
            listOf(USAGE_GAME, CONTENT_TYPE_MUSIC, ALLOW_CAPTURE_BY_SYSTEM, SPATIALIZATION_BEHAVIOR_NEVER),
            listOf(USAGE_GAME, CONTENT_TYPE_MUSIC, ALLOW_CAPTURE_BY_SYSTEM, SPATIALIZATION_BEHAVIOR_AUTO),
            listOf(USAGE_GAME, CONTENT_TYPE_MUSIC, ALLOW_CAPTURE_BY_ALL, SPATIALIZATION_BEHAVIOR_AUTO)), seen)
    }
}
