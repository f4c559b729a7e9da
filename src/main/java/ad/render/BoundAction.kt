/*
 * Runs one of nine UI actions chosen by kind, casting first and second to the types that action
 * expects, so a wrong pairing of kind and arguments fails with ClassCastException only when
 * perform runs. Kinds 2 to 4 forward privacy-sheet, display-mode and ad-event notifications to the
 * session's listener and are skipped when no listener is set. The other kinds create or show
 * placeholder views, attach a container, set a background, or register a view with a tracker.
 */
package ad.render

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.container.AdContainer
import app.core.UiTask
import app.events.AdEventListener
import app.html.HtmlAdRenderer
import app.listener.DispatchListener
import app.log.EventLog
import app.placeholder.PlaceholderView
import app.session.AdSession
import app.ui.DisplayMode
import app.ui.ViewUtils
import app.ui.widget.AdFrameLayout
import app.video.VideoAdRenderer
import render.AdEvent
import render.AdMarkup
import render.PrivacySheetParams

/** Compact deferred action bound to one receiver and optional argument. */
class BoundAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : UiTask {
    override fun perform() {
        when (kind) {
            0 -> {
                val controller = first as PlaceholderController
                // The placeholder is created only once per controller. The new view is stored
                // before loading starts, so running this action again finds it set and does
                // nothing.
                if (controller.placeholderView == null) {
                    val tracker = controller.eventTracker
                    val markup = second as AdMarkup
                    val context = controller.context
                    val placeholder = PlaceholderView(context, markup, tracker)
                    controller.placeholderView = placeholder
                    placeholder.setListener(DispatchListener(controller, 2))
                    EventLog.log(placeholder.logTag, "load", false, arrayOf<Any?>())
                    placeholder.state.load()
                }
            }
            1 -> (first as AdFrameLayout).setBackground(second as Drawable)
            2 -> {
                val session = first as AdSession
                val params = second as PrivacySheetParams
                val listener: AdEventListener? = session.listener
                listener?.onPrivacySheet(session, params)
            }
            3 -> {
                val session = first as AdSession
                val listener: AdEventListener? = session.listener
                listener?.onDisplayMode(session, second as DisplayMode)
            }
            4 -> {
                val session = first as AdSession
                val event = second as AdEvent
                val listener: AdEventListener? = session.listener
                listener?.onAdEvent(session, event)
            }
            5 -> {
                val container = first as AdContainer
                val overlay = second as PlaceholderView
                // Adding is skipped when the overlay is already a child of this container, because
                // an Android view that has a parent cannot be added again. The overlay is shown
                // and raised in either case.
                if (overlay.parent !== container) {
                    ViewUtils.addView(container, overlay, ViewUtils.matchParentParams())
                }
                ViewUtils.show(overlay)
                overlay.bringToFront()
                val state = overlay.state
                // The flag is set and then cleared right away, so the state always ends inactive.
                state.setActive(true)
                state.setActive(false)
            }
            6 -> {
                val state = first as AdsState
                val container = second as AdContainer
                // The container is attached and marked displayed before the visibility tracker is
                // notified and update runs, so both of those see it as displayed.
                state.attach(container, container.content)
                container.displayed = true
                container.visibilityTracker.notifyChanged()
                container.update()
            }
            7 -> {
                val renderer = first as HtmlAdRenderer
                val overlay = second as ViewGroup
                val target = renderer.webViewHolder
                val tracker = renderer.viewTracker
                // The tracker is called only when both the tracker and the web view holder exist;
                // otherwise the action does nothing.
                if (tracker != null && target != null) tracker.track(target.getWebView(), overlay)
            }
            else -> {
                // Every kind above 7 lands in this branch, so any such kind treats first as a
                // video renderer.
                val renderer = first as VideoAdRenderer
                val overlay = second as ViewGroup
                val target = renderer.player
                val tracker = renderer.viewTracker
                if (tracker != null && target != null) tracker.track(target.getView(), overlay)
            }
        }
    }
}
