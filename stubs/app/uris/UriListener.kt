// Stand-in for an ad-load event listener.
package app.uris

interface UriListener {
    fun onEvent(event: app.adstate.AdLoadEvent)
}
