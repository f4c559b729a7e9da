// Stand-in for androidx.core's ViewCompat helpers and view animator, under renamed names.
package viewcompat

import android.view.View
import appcompat.FadeOutListener
import loading.Parser

object InsetsCompat {
    @JvmStatic
    fun requestApplyInsets(view: View?) {
        view?.requestApplyInsets()
    }
}

object ViewCompatHelper {
    @JvmStatic
    fun animate(view: View?) = ViewAnimator(view!!)

    /** Offers content to the view; the stand-in view consumes nothing and hands the payload back. */
    @JvmStatic
    fun receiveContent(view: View, payload: Any): Any? = payload
}

class ViewAnimator(val view: View) {
    var listener: FadeOutListener? = null
        private set

    fun alpha(value: Float) = apply { view.animate().alpha(value) }

    fun setListener(value: FadeOutListener?) = apply { listener = value }

    fun cancel() = view.animate().cancel()
}

/** A playlist parser whose result keeps only the given stream keys. */
class FilteringPlaylistParser(val kind: Int, val parser: Parser, val streamKeys: List<*>?) : Parser
