// Stand-in for the UI library's focus dispatch: a dispatcher moves focus to a target.
package focus

interface FocusTarget

fun interface FocusDispatcher {
    fun dispatch(target: FocusTarget)
}
