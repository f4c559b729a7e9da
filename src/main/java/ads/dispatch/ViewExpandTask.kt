/*
 * Carries out one step of expanding an ad view into a separate activity or collapsing it back,
 * chosen by kind when onEvent fires. Kind 0 saves the view's parent and layout params and starts
 * ExpandActivity. Kind 1 empties the ad and its container. Any other kind reattaches the view to
 * the saved parent, clears that saved state and notifies the controller's bridge. A failed launch
 * in kind 0 queues the collapse kind on the UI thread.
 */
package ads.dispatch

import android.view.ViewGroup
import app.overlay.OverlayListener
import common.UiThread
import common.Views
import exec.TaskExecutor
import expand.ExpandedAdHolder
import io.bidmachine.rendering.ad.view.ExpandActivity
import java.lang.ref.WeakReference
import util.Events
import util.Intents

class ViewExpandTask(
    val ad: Ad,
    val kind: Int,
) : OverlayListener {
    override fun onEvent() {
        when (kind) {
            0 -> {
                val parentState = ad.parentState
                val group = ad.parent as? ViewGroup
                if (group != null) {
                    // A weak reference keeps the saved parent from holding the group in memory
                    // while the ad is expanded.
                    parentState.parentRef = WeakReference(group)
                    parentState.layoutParams = ad.layoutParams
                    group.indexOfChild(ad)
                }
                try {
                    // Hands the ad over to ExpandActivity
                    ExpandedAdHolder.adRef = WeakReference(ad)
                    // If starting the activity throws, the expand is cancelled and kind 2 is
                    // queued on the UI thread to put the view back into its parent.
                    ad.context.startActivity(Intents.create(ad.context, ExpandActivity::class.java))
                } catch (e: Throwable) {
                    ad.cancelExpand()
                    UiThread.run(ViewExpandTask(ad, 2))
                }
            }

            1 -> {
                ad.container.removeAllViews()
                ad.removeAllViews()
            }

            else -> {
                val parentState = ad.parentState
                // The view is reattached only if the parent has not been collected, but the saved
                // state is cleared in both cases.
                val parentRef = parentState.parentRef as WeakReference<*>?
                if (parentRef != null) {
                    val group = parentRef.get() as ViewGroup?
                    if (group != null) Views.attach(group, ad, parentState.layoutParams as ViewGroup.LayoutParams?)
                }
                parentRef?.clear()
                parentState.parentRef = null
                parentState.layoutParams = null
                val controller = ad.controller
                Events.dispatch(controller.bridge, "onCollapsed", false)
                val collapseTask = controller.collapseTask
                val executor = TaskExecutor(2)
                // When the controller has a collapse task, it runs on a new TaskExecutor after
                // onCollapsed has been dispatched.
                if (collapseTask != null) {
                    executor.execute(collapseTask)
                }

            }
        }
    }
}
