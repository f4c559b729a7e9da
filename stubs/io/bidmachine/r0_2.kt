// Stand-in for an obfuscated class of the BidMachine SDK's bundled media player: its loudness-codec helper
// (the controller e and the codecs c it tracks), a name the Flutter engine's keyboard manager also bears.
package io.bidmachine

import android.media.LoudnessCodecController
import android.media.MediaCodec

open class r0_2() {
    /** As the fullscreen MRAID event listener: the context, the load callback and the network state. */
    constructor(context: android.content.Context, callback: callbacks.FullscreenLoadCallback, networkState: adcore.NetworkState) : this() {
        this.callback = callback
    }

    @JvmField var callback: callbacks.FullscreenLoadCallback? = null

    @JvmField var e: Any? = null
    /** The tracked codecs; as the datatransport CCT request: c its URL, d its body, e its API key. */
    @JvmField var c: Any? = HashSet<MediaCodec>()
    @JvmField var d: Any? = null

    constructor(url: java.net.URL, body: Any?, apiKey: String?) : this() {
        c = url
        d = body
        e = apiKey
    }

    /** As the Flutter engine's keyboard manager: the view an unhandled key event goes back to (I re-dispatches). */
    @JvmField var view: android.view.View? = null

    /** As the keyboard manager: its key responders (the embedder responder first). */
    @JvmField var responders: Array<*>? = null

    fun I(event: android.view.KeyEvent?) {
        view?.dispatchKeyEvent(event)
    }

    /** Stops tracking the codec and removes it from the controller. */
    fun K(codec: MediaCodec) {
        if ((c as HashSet<*>).remove(codec)) (e as LoudnessCodecController?)?.removeMediaCodec(codec)
    }
}
