// Stand-in for the Flutter plugin API: a plugin told when an activity attaches and detaches.
package activity

interface ActivityListener {
    fun onAttachedToActivity(binding: ActivityBinding)

    fun onDetachedFromActivityForConfigChanges()

    fun onReattachedToActivityForConfigChanges(binding: ActivityBinding)

    fun onDetachedFromActivity()
}
