// Stand-in for the ad rendering SDK's ad session and its event listener.
package app.session

class AdSession {
    @JvmField var listener: app.events.AdEventListener? = null
}
