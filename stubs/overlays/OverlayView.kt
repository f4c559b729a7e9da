// Stand-in for the BidMachine rendering SDK's overlay view: its action listener.
package overlays

open class OverlayView {
    var listener: buttons.ActionListener? = null
}
