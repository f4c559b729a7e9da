package app.bitmap

/** A state and the listener told of its changes (DispatchAction 0 tells it Inactive). */
class StateHolder(@JvmField var state: LifecycleState, @JvmField val listener: (LifecycleState) -> Any?)
