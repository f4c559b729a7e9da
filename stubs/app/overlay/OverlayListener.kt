// Stand-in for the ad rendering SDK's overlay event listener.
package app.overlay

interface OverlayListener {
    fun onEvent()
}
