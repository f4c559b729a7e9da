// Stand-in for Compose UI's host view (AbstractComposeView) and its pooling-container listener (renamed).
package hosting

open class HostView(context: android.content.Context) : android.widget.FrameLayout(context)

interface ContainerListener {
    fun onRelease()
}
