// Stand-in for a media session controller host (renamed): the controller's state, its session and output.
package controls

import java.util.concurrent.atomic.AtomicBoolean

class ControlHost(@JvmField var controller: Controller?) {
    class Controller(@JvmField val state: State)

    class State(@JvmField var session: Session?) {
        @JvmField var flag = false
        @JvmField var refreshedWith: Boolean? = null

        fun refresh() { refreshedWith = flag }
    }

    class Session(@JvmField val output: Output) {
        @JvmField val active = AtomicBoolean(false)
        @JvmField var applied: Boolean? = null

        fun applyFlag(value: Boolean) { applied = value }
    }

    class Output {
        @JvmField var enabled = false

        fun enable() { enabled = true }
        fun disable() { enabled = false }
    }
}
