// Stand-in for androidx emoji2's FontRequestEmojiCompatConfig internals: the config holder, the
// font metadata loader state and the load callback.
package app.dispatch2

import android.content.Context
import android.support.v4.media.session.b_2
import com.moloco.sdk.internal.publisher.G_2
import java.util.concurrent.ThreadPoolExecutor

class FontRequestHolder(val context: Context)

class FontState : b_2.Loader {
    val lock = Any()
    var executor: ThreadPoolExecutor? = null

    override fun load(callback: Any) {}
}

class FontLoadCallback(val callback: G_2, val executor: ThreadPoolExecutor)
