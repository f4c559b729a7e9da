package ad.render

import android.content.Context
import android.view.View
import app.overlay.CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import state.ValueState

/** The ad layer's shared state: its ad loader, the application context and the current settings. */
class AdsState(val adLoader: Any?, val applicationContext: Context, val settings: ValueState) {
    private val layout = AdLayout()
    private val channels = HashMap<String, AdsChannel>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val config = AdsConfig()

    fun layout() = layout

    /** The ad layer's channel of that name, made on first use. */
    fun channel(name: String) = channels.getOrPut(name) { AdsChannel(name) }

    /** Puts [content] on screen in [container]: it becomes the layout's view. */
    fun attach(container: android.view.ViewGroup, content: View) {
        if (content.parent !== container) container.addView(content)
        layout.view = content
    }

    companion object {
        /** The scope the bitmap cache of [state] loads in. */
        @JvmStatic
        fun bitmapCache(state: AdsState, owner: Any): CoroutineScope = state.scope
    }
}

class AdLayout {
    @JvmField var view: View? = null
}

/** The dispatchers the ad layer decodes media with. */
class AdsConfig {
    @JvmField val decoder: CoroutineDispatchers = object : CoroutineDispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun default(): CoroutineDispatcher = Dispatchers.Default
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
}

/** A named in-process channel of the ad layer: each message goes to its handler, whose answer comes back. */
class AdsChannel(@JvmField val name: String) {
    @JvmField var handler: ((String) -> Any?)? = null

    fun send(message: String): Any? = handler?.invoke(message)
}
