package app.bitmap

/** The state a StateHolder is in; only Active counts as active. */
enum class LifecycleState {
    Active,
    Inactive;

    fun isActive(): Boolean = this == Active
}
