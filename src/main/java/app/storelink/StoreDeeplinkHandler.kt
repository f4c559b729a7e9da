/*
 * Routes deeplink URIs to one of two behaviours fixed by the constructor used. Type 0 recognises
 * Play Store app links and reopens them in the store app as an https play.google.com/d link. Type
 * 1 takes storePicture URIs and downloads the image named by their url parameter through the
 * system DownloadManager. canHandle decides whether a URI belongs to this processor, and process
 * acts on it. process reports failures, and Play Store launches, at once through
 * DeeplinkResults.report. After a download is enqueued, it hands the callback to a receiver for
 * download completion.
 */
package app.storelink

import ads.lazy.QueryFilters
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import compat.ReceiverCompat
import deeplink.DeeplinkCallback
import deeplink.DeeplinkResult
import deeplink.DeeplinkResults
import deeplink.LaunchType
import deeplink.UriParams
import errors.ErrorReporter
import handler.AdHandler
import log.SdkLogger
import logging.ExceptionLogger
import receivers.CallbackReceiver
import scope.TaskScope

class StoreDeeplinkHandler : DeeplinkProcessor {
    // 0: Play Store links, 1: "storePicture" download links
    val type: Int

    constructor() {
        type = 0
    }

    constructor(handler: AdHandler, scope: TaskScope) {
        type = 1
    }

    override fun canHandle(uri: Uri): Boolean {
        return when (type) {
            0 -> try {
                when (uri.scheme) {
                    "market" -> uri.host == "details" && uri.queryParameterNames.contains("id")
                    else -> uri.host == "play.google.com" && uri.queryParameterNames.contains("id") &&
                            (uri.path == "/d" || uri.path == "/store/apps/details")
                }
            } catch (th: Throwable) {
                // An exception while reading the URI counts as no match instead of propagating to
                // the caller.
                false
            }
            else -> "storePicture" == uri.scheme
        }
    }

    override fun process(context: Context, uri: Uri, callback: DeeplinkCallback) {
        // Starts as FAILED, so every path that does not set a success value reports failure.
        var result = DeeplinkResult.FAILED

        when (type) {
            0 -> {
                // Every link accepted as type 0 is rebuilt into this one URL shape, copying its
                // query parameters through the QueryFilters.DEFAULT filter.
                val builder = Uri.Builder().scheme("https").authority("play.google.com").path("/d")
                UriParams.appendQueryParameters(builder, uri, QueryFilters.DEFAULT)
                val androidUri = builder.build()

                try {
                    val intent = Intent(Intent.ACTION_VIEW, androidUri).apply {
                        // Pinning the package limits the intent to the store app, so
                        // resolveActivity returns null and nothing launches when that app is
                        // missing.
                        setPackage("com.android.vending")
                        putExtra("overlay", true)
                        putExtra("callerId", context.packageName)
                    }

                    if (intent.resolveActivity(context.packageManager) != null) {
                        // startActivityForResult needs an Activity, so other contexts fall back to
                        // a plain startActivity.
                        if (context is Activity) {
                            context.startActivityForResult(intent, 0)
                        } else {
                            context.startActivity(intent)
                        }
                        // Success is recorded only after the launch call returned normally; any
                        // exception leaves the result FAILED.
                        result = DeeplinkResult(true, LaunchType.InlineInstall)
                    }
                } catch (th: Throwable) {
                }

                DeeplinkResults.report(result, callback)
            }
            else -> {
                var manager: DownloadManager? = null
                val pictureUri: Uri? = try {
                    // The url parameter comes decoded by getQueryParameter. A parse error gives
                    // null, which is reported as a failure.
                    Uri.parse(uri.getQueryParameter("url"))
                } catch (e: Exception) {
                    ExceptionLogger.log("MraidNativeFeatureUrlParser", e)
                    null
                }

                if (pictureUri == null) {
                    SdkLogger.shared.log(
                        "MraidStorePictureDeeplinkProcessor",
                        "processUrl (storePictureUri is null)",
                        4,
                        arrayOf<Any>()
                    )
                    DeeplinkResults.report(result, callback)
                } else {
                    val applicationContext = context.applicationContext
                    val appContext = applicationContext.applicationContext
                    // enqueue yields the download id, and -1 marks both a missing manager and a
                    // thrown exception.
                    val enqueue: Long = try {
                        try {
                            manager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                        } catch (th: Throwable) {
                        }
                        if (manager != null) {
                            // VISIBLE_NOTIFY_COMPLETED keeps the system notification shown during the
                            // download and after it completes.
                            val request = DownloadManager.Request(pictureUri)
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            manager.enqueue(request)
                        } else {
                            -1L
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                        -1L
                    }

                    if (enqueue == -1L) {
                        DeeplinkResults.report(result, callback)
                    } else {
                        // Success is not reported here; the callback goes to a receiver that is
                        // triggered by ACTION_DOWNLOAD_COMPLETE broadcasts.
                        val receiver = CallbackReceiver(callback, 8)
                        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        // From Android 13 (TIRAMISU) registration goes through ReceiverCompat,
                        // while older versions call registerReceiver directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ReceiverCompat.register(appContext, receiver, filter)
                        } else {
                            appContext.registerReceiver(receiver, filter)
                        }
                    }
                }
            }
        }
    }
}
