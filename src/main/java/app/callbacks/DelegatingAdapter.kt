/*
 * Adapts one object to many callback interfaces by holding a single untyped delegate and a kind
 * code; each interface method casts the delegate to the type it needs and forwards to it. The
 * constructors set the pair: some store the argument with a fixed kind, one builds AudioAttributes
 * from a config, and the Int-only constructor creates a delegate chosen by kind. The casts are
 * unchecked, so a method works only on an instance whose delegate has the type that method
 * expects, and otherwise throws ClassCastException. Among the methods only onSuccess branches on
 * kind, and the two ID3 readers share one header-scanning loop over different scratch types.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.W_2
import androidx.media3.common.Metadata
import androidx.profileinstaller.ProfileInstallReceiver
import ads.lazy.CollectionUtils
import app.ads.AdHost
import app.ads.element.ElementBase
import app.ads.element.Id3Options
import app.adstate.AdLoadEvent
import render.PrivacySheetParams
import app.audio.AudioConfig
import app.audio.CapturePolicyApi
import app.audio.SpatializationApi
import app.buffers.BufferPool
import app.buffers.ByteArrayPool
import app.buffers.PoolLimits
import app.buffers.PooledBuffer
import app.bytes.ByteCursor
import app.checks.Guards
import app.click.IabClickCallback
import app.decoding.DecodeCallback
import app.dialogs.AdDialogs
import app.dispatch.AnalyticsRunnable
import app.errors.AdError
import app.extract.PeekableInput
import app.handlers.RequestHandler
import app.id3.Id3TagDecoder
import app.imaging.DecoderListener
import app.items.IndexedItem
import app.items.IndexedSource
import app.jobs.TaskRunnable
import app.linkopen.ExternalLinkOpener
import app.linkopen.InAppLinkOpener
import app.mediaio.DecodeOptions
import app.mediaio.StreamInput
import app.menu.MenuModel
import app.menu.MenuModelCallback
import app.menu.MenuPresenterCallback
import app.menu.SubMenuModel
import app.menuhost.MenuEntryProvider
import app.menuview.OverflowPresenter
import app.menuview.ToolbarCallback
import app.messaging.BinaryReply
import app.messaging.BinaryResult
import app.messaging.MessageChannel
import app.messaging.PageInfo
import app.metadata.MetadataEntry
import app.nativead.NativeAdHolder
import app.nativead.media.MediaDataImpl
import app.nativead.media.NativeMediaData
import app.network.QueuedRequest
import app.network.RequestResult
import app.network.ResponsePoster
import app.params.ParameterValues
import app.params.ParamsBuilder
import app.params.ParamsBuilders
import app.params.ParamsUtils
import app.parsing.ByteStreamReader
import app.platform.DeviceInfo
import app.player.MediaComponent
import app.player.VideoHolder
import app.prefs.PreferenceValue
import app.profiles.InstallDiagnostics
import app.provider.ValueProvider
import app.rendering.TaskListConverter
import app.results.CoroutineUtils
import app.router.RequestRouter
import app.routing.AdsRouter
import app.routing.UiExecutor
import app.signals.SignalListener
import app.signals.SignalSource
import app.singular.LinkPlugin
import app.state.AppHolder
import app.storelink.StoreCallbackAdapter
import app.support.DialogContext
import app.support.Logger
import app.tags.Id3Reader
import app.tasks.SuccessListener
import app.text.TextCharsets
import app.util.ClickCallbackAdapter
import app.toolbar.ToolbarMenuCallback
import app.uris.UriListener
import app.urls.UrlParser
import app.values.StringValueMap
import app.video.VideoLoadListener
import app.view.animation.ViewAnimationHolder
import app.webview.MraidView
import app.webview.WebViewListener
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams
import coroutine.SuspendContinuation
import device.vibration.VibrationAdapter
import io.bidmachine.AdProcessCallback
import io.bidmachine.g0_2
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.RenderingTaskPermission
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class DelegatingAdapter : ToolbarCallback, SuccessListener, ValueProvider, SignalListener, OnCompleteListener<Any?>,
    ParameterValues, InstallDiagnostics, MenuPresenterCallback, MenuModelCallback, ResponsePoster, UriListener,
    SingularLinkHandler, WebViewListener, MessageChannel, IndexedSource, VideoLoadListener, DecodeCallback {

    // Selects which of the merged behaviours this instance serves.
    @JvmField
    val kind: Int

    /**
     * The object every override casts and forwards to; it is mutable and exposed as a Java field,
     * and it stays null for kind 25 built by the Int constructor.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The caller picks both the delegate and the kind, so the pair must match the methods that
     * will later be called on this instance.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 20 wraps an ad host; the MRAID view callbacks below expect an AdHost here.
     */
    constructor(callback: AdHost) {
        this.kind = 20
        this.delegate = callback
    }

    constructor(activity: SignInHubActivity) {
        this.kind = 26
        this.delegate = activity
    }

    constructor(encodedParametersBuilder: ParamsBuilder) {
        this.kind = 5
        this.delegate = encodedParametersBuilder
    }

    /**
     * The audio attributes are built once here and the built object itself becomes the delegate,
     * with kind 23.
     */
    constructor(config: AudioConfig) {
        this.kind = 23
        val builder = AudioAttributes.Builder()
            .setContentType(config.contentType)
            .setFlags(config.flags)
            .setUsage(config.usage)
        val sdkInt: Int = DeviceInfo.sdkInt
        // Capture policy is applied only on API 29 (Q) and above.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            CapturePolicyApi.apply(builder, config.allowedCapturePolicy)
        }
        // Spatialization behaviour is applied only from API 32 (S_V2).
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            SpatializationApi.apply(builder, config.spatializationBehavior)
        }
        this.delegate = builder.build()
    }

    /**
     * Creates a fresh delegate for the kind: 7 a single-thread executor used by postResponse, 10
     * an empty copy-on-write list, 13 a ByteStreamReader and 15 a ByteCursor, each built with 10,
     * for the ID3 readers, 18 an empty HashMap; 25 leaves the delegate null and any other value
     * gets MediaComponent(25).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.delegate = Executors.newSingleThreadExecutor()
            }
            10 -> {
                this.delegate = CopyOnWriteArrayList<Any>()
            }
            11 -> {
                this.delegate = Any()
                // Kind 11 stores a plain object as delegate and builds a main-looper Handler whose
                // callback is a RequestHandler over this adapter.
                Handler(Looper.getMainLooper(), RequestHandler(this))
            }
            13 -> {
                this.delegate = ByteStreamReader(10)
            }
            15 -> {
                this.delegate = ByteCursor(10)
            }
            18 -> {
                this.delegate = HashMap<Any, Any>()
            }
            25 -> {
            }
            else -> {
                this.delegate = MediaComponent(25)
            }
        }
    }

    /**
     * Kind 19 wraps the stream in a PooledBuffer using the default charset; recycleBuffer later
     * hands that buffer's backing array to the shared pool.
     */
    constructor(stream: InputStream) {
        this.kind = 19
        this.delegate = PooledBuffer(stream, TextCharsets.defaultCharset)
    }

    companion object {
        @JvmField
        var cachedInstance: DelegatingAdapter? = null

        @JvmField
        var defaultInstance: DelegatingAdapter? = null
    }

    /**
     * Opens the clicked URL through AdsRouter, pairing the IAB callback with the AdHost delegate
     * in a ClickCallbackAdapter.
     */
    override fun openClickUrl(mraidView: MraidView, url: String, iabClickCallback: IabClickCallback) {
        val context: Context = mraidView.getContext()
        val callback = ClickCallbackAdapter(this.delegate as AdHost, iabClickCallback)
        AdsRouter.openUrl(context, url, callback)
    }

    override fun notifyShown(mraidView: MraidView) {
        // The delegate must be an AdHost that is also an ElementBase whose target is an
        // AdProcessCallback; the shown event goes to that target.
        val callback = ((this.delegate as AdHost?) as ElementBase).target as AdProcessCallback
        callback.processShown()
    }

    override fun onCallback(source: SignalSource) {
        // The delegate is treated as a one-argument function and invoked with null; the signal
        // source is not passed on.
        val callback = this.delegate as (Any?) -> Any?
        callback.invoke(null)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = this.delegate as OverflowPresenter
        // Opening the presenter's own root menu is refused with false; any other menu is forwarded
        // to the presenter's callback, and false is returned when there is none.
        if (menu === presenter.menu) {
            return false
        }
        (menu as SubMenuModel).item
        val callback: MenuPresenterCallback? = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = this.delegate as Toolbar
        // Menu providers are told of the change only while the presenter read from the toolbar is
        // null or not showing its overflow; the toolbar's ToolbarMenuCallback is notified in every
        // case.
        val presenter: OverflowPresenter? = toolbar.b.u
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (provider in toolbar.H.b as CopyOnWriteArrayList<MenuEntryProvider>) {
                (provider as W_2).a.t(menu)
            }
        }
        val menuCallback: ToolbarMenuCallback? = toolbar.P
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu)
        }
    }

    /**
     * Decodes with the platform ImageDecoder, which exists from API 28, passing a DecoderListener
     * over this adapter; an IOException is logged and turned into a null result.
     */
    fun decodeBitmap(buffer: ByteBuffer, options: DecodeOptions): Bitmap? {
        val source: ImageDecoder.Source = ImageDecoder.createSource(buffer)
        return try {
            ImageDecoder.decodeBitmap(source, DecoderListener(this))
        } catch (e: IOException) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e)
            null
        }
    }

    /**
     * Scans consecutive ID3v2 tags at the start of the input using the ByteCursor delegate of kind
     * 15: each 10-byte header is peeked and checked for the marker, only the first tag is decoded,
     * and later ones are stepped over. Example: tags with sizes 100 and 50 give totalLength 110 +
     * 60 = 170, so the caller resumes 170 bytes in.
     */
    fun readId3Tag(input: PeekableInput, options: Id3Options): MetadataEntry? {
        val scratch = this.delegate as ByteCursor
        var metadata: MetadataEntry? = null
        var totalLength = 0
        while (true) {
            try {
                // Running out of input while peeking a header ends the scan normally rather than
                // failing.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte so the cursor sits on the 4-byte
            // synchsafe size at offset 6.
            scratch.skipBytes(3)
            // Synchsafe sizes carry 7 bits per byte, so bytes 00 00 02 01 give 2 * 128 + 1 = 257.
            val tagSize = scratch.readSynchsafeInt()
            // The size field excludes the 10-byte header, so it is added back for the full tag
            // length.
            val tagLength = tagSize + 10
            if (metadata == null) {
                // The already peeked header is copied to the front of the buffer and the body
                // peeked after it, so the decoder receives the whole tag.
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, tagSize, false)
                metadata = Id3TagDecoder(options).decode(tagLength, tagData)
            } else {
                input.advancePeekPosition(tagSize, false)
            }
            totalLength += tagLength
        }
        // Resetting to 0 before advancing makes the final peek position depend only on
        // totalLength, not on how far the loop peeked.
        input.peekPosition = 0
        input.advancePeekPosition(totalLength, false)
        return metadata
    }

    /**
     * Same scan as readId3Tag, but over a StreamInput with the ByteStreamReader scratch of kind 13
     * and an Id3Reader that yields media3 Metadata.
     */
    fun readId3Metadata(input: StreamInput, options: Id3Options): Metadata? {
        val scratch = this.delegate as ByteStreamReader
        var metadata: Metadata? = null
        var totalLength = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            scratch.skipBytes(3)
            val tagSize = scratch.readSynchsafeInt()
            val tagLength = tagSize + 10
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, tagSize, false)
                metadata = Id3Reader(options).decode(tagLength, tagData)
            } else {
                input.advancePeekPosition(tagSize, false)
            }
            totalLength += tagLength
        }
        input.peekPosition = 0
        input.advancePeekPosition(totalLength, false)
        return metadata
    }

    /**
     * Marks the request delivered and adds the post-response marker before handing delivery to the
     * Executor delegate, such as the single-thread executor kind 7 creates.
     */
    fun postResponse(request: QueuedRequest, response: RequestResult) {
        request.markDelivered()
        request.addMarker("post-response")
        val runnable = AnalyticsRunnable(26, request, response)
        (this.delegate as Executor).execute(runnable)
    }

    /**
     * Returns the wrapped PooledBuffer's backing array to the shared ByteArrayPool under the
     * pool's lock, but only when adding it keeps the pool below PoolLimits.maxSize; otherwise the
     * array is dropped.
     */
    fun recycleBuffer() {
        val buffer = this.delegate as PooledBuffer
        val pool: ByteArrayPool = BufferPool.pool
        val bytes: ByteArray = buffer.byteBuffer.array()
        synchronized(pool) {
            val totalSize = pool.totalSize
            if (bytes.size + totalSize < PoolLimits.maxSize) {
                pool.totalSize = totalSize + bytes.size / 2
                pool.arrays.addLast(bytes)
            }
        }
    }

    override fun getValues(): MutableSet<Map.Entry<String, MutableList<String>>> {
        return (ParamsBuilders.build(this.delegate as ParamsBuilder) as StringValueMap).entries()
    }

    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu first closes the root of its parent menu, passing false, before the
        // presenter's callback is told.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback: MenuPresenterCallback? = (this.delegate as OverflowPresenter).callback
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing)
        }
    }

    /**
     * The messaging overrides all forward to the RequestRouter delegate; sendBytes is this call
     * with a null reply.
     */
    override fun sendMessage(channel: String, message: ByteBuffer, reply: BinaryReply) {
        val router = this.delegate as RequestRouter
        router.sendMessage(channel, message, reply)
    }

    override fun onAdLoaded(mraidView: MraidView) {
    }

    /**
     * The error passes through b_2.Q and the result goes to the host's notifyLoadFailed;
     * onRenderFailed reports the same way.
     */
    override fun onAdFailed(mraidView: MraidView, error: AdError) {
        val callback = (this.delegate as AdHost?) as ElementBase
        callback.notifyLoadFailed(b_2.Q(error))
    }

    /**
     * Maps the code to its name for logging, with 9 and unknown codes giving an empty message,
     * then stores the code on the ProfileInstallReceiver delegate.
     */
    override fun onInstallResult(resultCode: Int, bundle: Serializable?) {
        val message: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with the extra cast to Throwable; all other codes
        // log at debug level.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, bundle as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
        val profileInstallReceiver = this.delegate as ProfileInstallReceiver?
        profileInstallReceiver!!.setResultCode(resultCode)
    }

    /**
     * The preference value from the AppHolder delegate is passed to Guards.checkNotNull before it
     * is returned.
     */
    override fun get(): Any? {
        val value = (this.delegate as AppHolder).value as PreferenceValue?
        Guards.checkNotNull(value)
        return value
    }

    override fun onPageLoaded(mraidView: MraidView, url: String) {
    }

    override fun onAdExpanded(mraidView: MraidView) {
        val callback = (this.delegate as AdHost?) as g0_2
        callback.h0(mraidView)
    }

    override fun onEvent(event: AdLoadEvent) {
        val holder = this.delegate as ViewAnimationHolder
        holder.handleEvent(event)
    }

    /**
     * Reports the click to the host first, then opens the parsed URI with the external opener,
     * wrapping the IAB callback in a VibrationAdapter.
     */
    override fun onClickOpened(mraidView: MraidView, url: String, iabClickCallback: IabClickCallback) {
        val callback = this.delegate as AdHost
        callback.onAdClicked()
        val context: Context = mraidView.getContext()
        val clickCallback = VibrationAdapter(iabClickCallback, 13)
        val opener: ExternalLinkOpener = AdsRouter.externalOpener
        opener.open(context, UrlParser.toUri(url), clickCallback)
    }

    /**
     * Same flow as onClickOpened, but the URI goes to the in-app opener with a
     * StoreCallbackAdapter wrapper.
     */
    override fun onClickInApp(mraidView: MraidView, url: String, iabClickCallback: IabClickCallback) {
        val callback = this.delegate as AdHost
        callback.onAdClicked()
        val context: Context = mraidView.getContext()
        val clickCallback = StoreCallbackAdapter(iabClickCallback, 0)
        val opener: InAppLinkOpener = AdsRouter.inAppOpener
        opener.open(context, UrlParser.toUri(url), clickCallback)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Selection is handled only when the toolbar has a menu callback; with none, false reports the
     * item as not consumed.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val menuCallback: ToolbarMenuCallback? = (this.delegate as Toolbar).P
        return menuCallback != null && menuCallback.onMenuItemSelected(menu, item)
    }

    /**
     * Decodes every raw key of the builder's value map; the list is presized from the keys, and
     * turning it into a set merges keys that decode to the same name.
     */
    override fun names(): MutableSet<String> {
        val iterable: Iterable<*> = ((this.delegate as ParamsBuilder).values as Map<*, *>).keys
        val list = ArrayList<String>(CollectionUtils.sizeOrDefault(iterable, 10))
        for (name in iterable as Iterable<String>) {
            list.add(ParamsUtils.decode(0, 0, 15, name))
        }
        return list.toMutableSet()
    }

    override fun sendRequest(channel: String, handler: BinaryResult) {
        val router = this.delegate as RequestRouter
        router.sendRequestTo(channel, handler, null)
    }

    /**
     * Bridges the Task to the continuation: an exception resumes it with a wrapped failure, a
     * cancelled task cancels it, and otherwise the task's result resumes it; the exception is
     * checked first.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception: Exception? = task.exception
        val continuation = this.delegate as SuspendContinuation
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(task.result)
            return
        }
        continuation.resumeWith(CoroutineUtils.failure(exception))
    }

    /**
     * Copies the link fields into a map and posts it, with this adapter, in an AnalyticsRunnable
     * on the plugin's handler, so delivery runs on that handler's thread.
     */
    override fun onResolved(params: SingularLinkParams) {
        val deeplink: String? = params.deeplink
        val passthrough: String? = params.passthrough
        val isDeferred: Boolean = params.isDeferred
        val urlParameters: HashMap<String, String>? = params.urlParameters
        val hashMap = hashMapOf<String, Any?>("deeplink" to deeplink, "passthrough" to passthrough)
        hashMap["isDeferred"] = isDeferred
        hashMap["urlParameters"] = urlParameters
        (this.delegate as LinkPlugin).handler.post(AnalyticsRunnable(this, hashMap, false, 27))
    }

    /**
     * Kind 3 treats the value as a rendering permission and passes its converted event task list,
     * or null when the permission, response or list is null, to the delegate function; any other
     * kind expects a Uri and posts a TaskRunnable to the UI executor.
     */
    override fun onSuccess(value: Any?) {
        when (this.kind) {
            3 -> {
                val permission = value as RenderingTaskPermission?
                val response: RenderingTaskPermission.Response? = permission?.response
                val eventTasksList: List<Rendering.Phase.Event.Task>? = response?.eventTasksList
                val list = if (eventTasksList != null) TaskListConverter.convert(eventTasksList) else null
                (this.delegate as (Any?) -> Any?).invoke(list)
            }
            else -> {
                val uri = value as Uri
                UiExecutor.post(TaskRunnable(23, this.delegate as ViewAnimationHolder, uri))
            }
        }
    }

    override fun createWebView(info: PageInfo): m_2? {
        val router = this.delegate as RequestRouter
        return router.createWebView(info)
    }

    /**
     * Encodes the name with the same call setHeaderValues uses so lookups match, then decodes each
     * stored value; a missing key yields null rather than an empty list.
     */
    override fun getHeaderValues(name: String): MutableList<String>? {
        val key = ParamsUtils.encode(name, false)
        val iterable: Iterable<*>? = (this.delegate as ParamsBuilder).getHeaderValues(key)
        if (iterable != null) {
            val list = ArrayList<String>(CollectionUtils.sizeOrDefault(iterable, 10))
            for (value in iterable as Iterable<String>) {
                list.add(ParamsUtils.decode(0, 0, 11, value))
            }
            return list
        }
        return null
    }

    override fun sendRequestTo(channel: String, handler: BinaryResult, factory: m_2?) {
        val router = this.delegate as RequestRouter
        router.sendRequestTo(channel, handler, factory)
    }

    override fun onShowFailed(mraidView: MraidView, error: AdError) {
        val details = b_2.Q(error)
        val callback = ((this.delegate as AdHost?) as ElementBase).target as AdProcessCallback
        callback.processShowFail(details)
    }

    /**
     * A loaded video's URI is stored on the media data when present, and the holder shows its
     * media either way.
     */
    override fun onVideoLoaded(holder: VideoHolder, uri: Uri) {
        Logger.debug("MediaView video is loaded")
        val adHolder = this.delegate as NativeAdHolder
        val nativeMediaData: NativeMediaData? = adHolder.nativeMediaData
        if (nativeMediaData != null) {
            (nativeMediaData as MediaDataImpl).videoUri = uri
        }
        adHolder.showMedia()
    }

    /**
     * On failure the holder's state is set to 1 and its loading flag cleared.
     */
    override fun onVideoNotLoaded(holder: VideoHolder) {
        Logger.debug("MediaView video is not loaded")
        val adHolder = this.delegate as NativeAdHolder
        adHolder.updateState(1)
        adHolder.loading = false
    }

    override fun sendBytes(channel: String, message: ByteBuffer) {
        val router = this.delegate as RequestRouter
        router.sendMessage(channel, message, null)
    }

    /**
     * Keys are encoded with false and values with true before being stored on the ParamsBuilder
     * delegate.
     */
    override fun setHeaderValues(name: String, values: MutableList<String>) {
        val key = ParamsUtils.encode(name, false)
        val list = ArrayList<String>(CollectionUtils.sizeOrDefault(values, 10))
        for (value in values) {
            list.add(ParamsUtils.encode(value, true))
        }
        (this.delegate as ParamsBuilder).setHeaderValues(key, list)
    }

    override fun onAdClosed(mraidView: MraidView) {
    }

    /**
     * Prefers the view's host context, falling back to the view's own context, to find the context
     * the dialog is shown in.
     */
    override fun showDialog(mraidView: MraidView, params: PrivacySheetParams) {
        val hostContext: Context? = mraidView.hostContext()
        val dialogContext: Context =
            DialogContext.findDialogContext(hostContext ?: mraidView.getContext(), mraidView)
        AdDialogs.show(dialogContext, params)
    }

    override fun onRenderFailed(mraidView: MraidView, error: AdError) {
        val details = b_2.Q(error)
        val callback = (this.delegate as AdHost?) as ElementBase
        callback.notifyLoadFailed(details)
    }

    /**
     * The index is ignored: every position yields the delegate itself cast to IndexedItem.
     */
    override fun get(index: Int): IndexedItem {
        return this.delegate as IndexedItem
    }
}
