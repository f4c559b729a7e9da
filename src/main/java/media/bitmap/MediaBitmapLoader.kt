/*
 * Loads images from a cached media file or from base64 data and reports the bitmap or an error to
 * a callback on the main dispatcher, and also resolves cached files or stream URLs for video.
 * Loading is launched in the given scope; lookups run on the io dispatcher and decoding on
 * default. Every lookup goes through the lazily fetched cache store, and a file that is used is
 * saved with the caller's key. When no cache store is present, URL-based calls fail with
 * IllegalStateException.
 */
package media.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.overlay.CoroutineDispatchers
import cache.CacheStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.R0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.BitmapCallback
import loader.BitmapLoader
import render.Base64MediaSource
import render.LoadEvent
import render.MediaDelivery
import render.UrlMediaSource
import source.MediaSource
import util.ByteDecoder
import util.UrlEncoder
import java.io.File

internal class MediaBitmapLoader(
    private val cacheStoreProvider: () -> CacheStore?,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers
) : BitmapLoader {

    /**
     * The provider runs once on first use, and a null result is kept, so a store that appears
     * later is never picked up.
     */
    private val cacheManager by lazy {
        cacheStoreProvider()
    }

    override fun loadBitmap(
        mediaSource: MediaSource,
        mediaSourceHolder: Any,
        callback: BitmapCallback?
    ) {
        // Work is fire-and-forget in the caller's scope, so cancelling that scope drops the
        // callback.
        coroutineScope.launch {
            val result = decodeSource(mediaSource, mediaSourceHolder)
            val bitmap = result.getOrNull() as Bitmap?
            if (bitmap != null) {
                reportBitmap(callback, bitmap)
            } else {
                // A failure whose exception has no message is reported as "Unknown error".
                val error = result.exceptionOrNull() ?: createUnknownError()
                reportError(callback, LoadEvent(error.message ?: "Unknown error"))
            }
        }
    }

    private suspend fun decodeSource(mediaSource: MediaSource, key: Any?): Result<Any?> =
        withContext(coroutineDispatchers.io()) {
            BitmapFactory.Options().apply {
                // RGB_565 stores 2 bytes per pixel with no alpha, so a 100x100 image takes 20,000
                // bytes, and transparency is lost.
                inPreferredConfig = Bitmap.Config.RGB_565
                inJustDecodeBounds = false
            }.let { options ->
                when (mediaSource) {
                    is UrlMediaSource -> decodeMediaFile(mediaSource, key, options)
                    is Base64MediaSource -> decodeBase64Image(mediaSource, options)
                }
            }
        }

    private suspend fun decodeMediaFile(
        mediaSource: UrlMediaSource,
        key: Any?,
        options: BitmapFactory.Options
    ): Result<Any?> = withContext(coroutineDispatchers.io()) {
        lookupCachedFile(mediaSource).let { resolved ->
            val file = resolved.getOrNull()
            val bitmap = withContext(coroutineDispatchers.default()) {
                // An absent file, one rejected by R0_2.E, or an empty file skips decoding. Decode
                // exceptions are turned into null rather than thrown.
                if (file == null || !R0_2.E(file) || file.length() <= 0) {
                    null
                } else {
                    runCatching {
                        BitmapFactory.decodeFile(file.path, options)
                    }
                        .getOrNull()
                }
            }
            // The file is saved under the key only after a successful decode.
            if (file != null && bitmap != null) {
                cacheManager?.save(file, key)
                Result.success(bitmap)
            } else {
                // If the lookup succeeded but decoding failed, the lookup result has no exception,
                // so the error becomes "Unknown error".
                Result.failure(resolved.exceptionOrNull() ?: createUnknownError())
            }
        }
    }

    private suspend fun lookupCachedFile(mediaSource: UrlMediaSource): Result<File> =
        withContext(coroutineDispatchers.io()) {
            cacheManager?.let { manager ->
                manager.find(mediaSource.urls)
            } ?: Result.failure(IllegalStateException("`MediaFileCacheManager` not found, check initialization"))
        }

    private suspend fun decodeBase64Image(
        mediaSource: Base64MediaSource,
        options: BitmapFactory.Options
    ): Result<Any?> = withContext(coroutineDispatchers.default()) {
        // A null result from the byte decoder and a failed decode both end in the same base64
        // failure.
        ByteDecoder.base64ToByteArray(2, mediaSource.data)?.let { byteArray ->
            runCatching {
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
            }
                .getOrNull()
        }.let { bitmap ->
            if (bitmap != null) {
                Result.success(bitmap)
            } else {
                Result.failure(Exception("Can't decode image from base64"))
            }
        }
    }

    suspend fun resolveVideoUri(mediaSource: UrlMediaSource, key: Any?): Result<Uri> {
        val urls = mediaSource.urls
        return when (mediaSource.delivery) {
            // Progressive video is played from the cached file, and streaming video from the
            // network URL.
            MediaDelivery.PROGRESSIVE -> loadCachedVideoUri(urls, key)
            MediaDelivery.STREAMING -> {
                // Only the first URL is used for streaming.
                val url = urls.first()
                // Parse errors become null here, and that null is turned into a failure that
                // includes the raw URL.
                val uri = try {
                    Uri.parse(UrlEncoder.encode(url))
                } catch (e: Throwable) {
                    null
                }
                if (uri != null) {
                    Result.success(uri)
                } else {
                    Result.failure(Exception("Can't parse video stream url - $url"))
                }
            }
        }
    }

    suspend fun loadCachedVideoUri(urls: List<String>, key: Any?): Result<Uri> =
        withContext(coroutineDispatchers.io()) {
            // The file is saved with the key only when find succeeds, because map skips failures.
            cacheManager?.let { manager ->
                manager.find(urls).map { file ->
                    manager.save(file, key)
                    Uri.fromFile(file)
                }
            } ?: Result.failure(IllegalStateException("`MediaFileCacheManager` not found, check initialization"))
        }

    suspend fun loadCachedFile(mediaSource: UrlMediaSource, key: Any?): Result<File> =
        withContext(coroutineDispatchers.io()) {
            // The lookup result is returned unchanged; saving is only a side effect on success.
            lookupCachedFile(mediaSource).onSuccess { file ->
                cacheManager?.save(file, key)
            }
        }

    suspend fun loadCachedFileUri(mediaSource: UrlMediaSource, key: Any?): Result<Uri> =
        withContext(coroutineDispatchers.io()) {
            // Unlike loadCachedVideoUri, this path checks the source's URLs through
            // lookupCachedFile, so a missing store gives the same failure.
            lookupCachedFile(mediaSource).map { file ->
                cacheManager?.save(file, key)
                Uri.fromFile(file)
            }
        }

    private suspend fun reportError(callback: BitmapCallback?, loadEvent: LoadEvent) {
        // Callbacks run on the main dispatcher; a null callback means the result is dropped.
        withContext(coroutineDispatchers.main()) {
            callback?.onLoadFailed(loadEvent)
        }
    }

    private suspend fun reportBitmap(callback: BitmapCallback?, bitmap: Bitmap) {
        withContext(coroutineDispatchers.main()) {
            callback?.onBitmapLoaded(bitmap)
        }
    }

    private fun createUnknownError() = Exception("Unknown error")
}
