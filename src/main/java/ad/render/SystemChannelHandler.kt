package ad.render

/** Answers the ad layer's "system" channel: "settings" gives the current settings value. */
class SystemChannelHandler(val state: AdsState, val channel: AdsChannel) {
    init {
        channel.handler = { message -> if (message == "settings") state.settings.value else null }
    }
}
