// Stand-in for the BidMachine SDK's utilities (renamed package): JSON to map, stream flush/close, and the SDK
// logger, which prints a message supplier's text; its request callback and cache entry types.
package common

import android.util.Log
import org.json.JSONObject
import java.io.Closeable
import java.io.Flushable

object ExecutorHelper {
    @JvmStatic fun toMap(json: JSONObject): MutableMap<String, Any?> =
        json.keys().asSequence().associateWithTo(HashMap()) { json.opt(it) }

    @JvmStatic fun flush(stream: Flushable?) {
        runCatching { stream?.flush() }
    }

    @JvmStatic fun close(stream: Closeable?) {
        runCatching { stream?.close() }
    }

    @JvmStatic fun post(runnable: Runnable) {
        base.ExecutorHelper.post(runnable)
    }
}

object Logger {
    @JvmStatic fun debug(message: Any?) {
        Log.d("BidMachine", (if (message is provider.AsyncCallback) message.get() else message).toString())
    }

    @JvmStatic fun error(error: Throwable) {
        Log.e("BidMachine", error.toString())
    }
}

interface Callback {
    fun onSuccess(value: Any?)

    fun onFailure(error: Any?)
}

class CacheEntry(@JvmField val value: Any?)
