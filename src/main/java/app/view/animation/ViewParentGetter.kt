/*
 * Steps one level up a view hierarchy, returning null at the root.
 */
package app.view.animation

import android.view.ViewParent

object ViewParentGetter : Function1<ViewParent, ViewParent?> {

    override fun invoke(parent: ViewParent): ViewParent? = parent.parent

}
