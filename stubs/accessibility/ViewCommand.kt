// Stand-in for androidx core's AccessibilityViewCommand.
package accessibility

interface ViewCommand {
    fun applyState(view: android.view.View): Boolean
}
