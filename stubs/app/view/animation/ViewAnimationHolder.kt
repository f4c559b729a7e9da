// Stand-in for an ad SDK's media view holder: the load events it handles and the URI it shows.
package app.view.animation

open class ViewAnimationHolder {
    @JvmField var uri: android.net.Uri? = null
    @JvmField val events = ArrayList<app.adstate.AdLoadEvent>()

    fun handleEvent(event: app.adstate.AdLoadEvent) {
        events.add(event)
    }
}
