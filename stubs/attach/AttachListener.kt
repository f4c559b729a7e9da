// Stand-in for a Compose UI view's attach-state listener (renamed).
package attach

interface AttachListener : android.view.View.OnAttachStateChangeListener
