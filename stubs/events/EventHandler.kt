// Stand-in for Firebase components' event handler and event.
package events

fun interface EventHandler<T> {
    fun handle(event: Event<T>)
}

class Event<T>(val type: Class<T>, val payload: T)
