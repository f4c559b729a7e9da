// Stand-in for Firebase Crashlytics' context callback and the media player's analytics event call.
package callbacks

interface ContextCallback

/** The media player's listener call for one analytics event (kind). */
class EventInvoker(val kind: Int)
