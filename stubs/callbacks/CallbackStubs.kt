// Stand-in for Firebase Crashlytics' context callback and a library name-text lambda.
package callbacks

import app.dispatch3.DispatchHolder

interface ContextCallback

/** Kind 23: the holder's name followed by " @" and its hash in hex. */
class NameFactory(private val holder: DispatchHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "${holder.primary as String} @${Integer.toHexString(holder.hashCode())}"
}

/** The media player's listener call for one analytics event (kind). */
class EventInvoker(val kind: Int)
