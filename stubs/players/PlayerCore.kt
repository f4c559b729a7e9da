// Stand-in for the media player core (renamed package): its analytics collector and timeline.
package players

open class PlayerCore {
    @JvmField var collector: Any? = null

    open fun timeline(): Any? = null
}
