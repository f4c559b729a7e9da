// Stand-in for the PubMatic SDK's CTA overlay drag animator (plain).
package com.pubmatic.sdk.common.view.cta

import android.view.View

class POBCTAOverlayDragAnimator {
    companion object {
        /** Settles the dragged view back where the drag began. */
        @JvmStatic
        fun b(animator: POBCTAOverlayDragAnimator?, view: View?) {
            view?.translationX = 0f
            view?.translationY = 0f
        }
    }
}
