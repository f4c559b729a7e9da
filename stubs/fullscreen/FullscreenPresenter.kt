// Stand-in for an ad SDK's fullscreen MRAID presenter (renamed package): its network state and session.
package fullscreen

class FullscreenPresenter {
    var networkState: adcore.NetworkState? = null
    var session: mraid.MraidSession? = null
}
