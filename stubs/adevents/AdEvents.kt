// Stand-in for the ad SDK's ad event types: an error, a broken creative, show info.
package adevents

open class AdError(@JvmField val message: String?) {
    override fun toString(): String = message.toString()
}

open class CreativeError

open class ShowInfo
