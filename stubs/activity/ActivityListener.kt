// Stand-in for the Flutter plugin API: a plugin told when an activity attaches and detaches.
package activity

interface ActivityListener {
    fun onAttachedToActivity(binding: ActivityBinding)

    fun onDetachedFromActivityForConfigChanges()

    fun onReattachedToActivityForConfigChanges(binding: ActivityBinding)

    fun onDetachedFromActivity()
}

/** A plugin that keeps the attached activity: null while none is attached. */
abstract class ActivityAwarePlugin : ActivityListener {
    protected var activity: android.app.Activity? = null

    override fun onAttachedToActivity(binding: ActivityBinding) {
        activity = (binding as shared.StateHolder).owner
    }

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        activity = null
    }
}
