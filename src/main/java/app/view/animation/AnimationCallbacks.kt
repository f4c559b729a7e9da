package app.view.animation

/** What an animation tells its owner when it starts, ends or is cancelled. */
interface AnimationCallbacks {
    fun onStart()

    fun onEnd()

    fun onCancel()
}
