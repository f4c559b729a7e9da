// Stand-in for the media player's listener-set event (ListenerSet.Event).
package events

interface Consumer<T> {
    fun invoke(listener: T)
}
