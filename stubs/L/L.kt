// Stand-in for Compose runtime internals under obfuscated names: the composer base, saver state,
// the recomposer and its state, the frame clock's choreographer and callbacks.
package L

import android.view.Choreographer
import java.util.concurrent.CancellationException

/**
 * Composer base: stand-in composables record the arguments they were called with in [calls]; the
 * obfuscated members are the runtime's group, change and remember calls, which runtime.Composer implements.
 */
abstract class v_2 {
    val calls = ArrayList<List<Any?>>()

    abstract fun R(key: Int)
    abstract fun Q(key: Int)
    abstract fun e(value: Any?): Boolean
    abstract fun c(value: Int): Boolean
    abstract fun w(): Boolean
    abstract fun K()
    abstract fun y(): Any?
    abstract fun b0(value: Any?)
    abstract fun p(value: Boolean)
    abstract fun r(): Scope?

    /** A restart scope: d is what re-invokes the composable. */
    open class Scope {
        var d: Any? = null
    }
}

open class L_2

class B_2 {
    val values = ArrayList<Any?>()
    fun p(value: Any?) {
        values.add(value)
    }
}

object F_2 {
    val c: Choreographer get() = Choreographer.getInstance()
}

interface E_2 : Choreographer.FrameCallback

enum class j0_2 { ShutDown, ShuttingDown, Idle }

/**
 * Recomposer: state lock [d], runner job [e], state [o], close cause [f]. When its effect job
 * completes, the recomposer is shut down by the app's dispatcher (kind 5).
 */
class o0_2(effectJob: kotlinx.coroutines.Job, @JvmField var e: Job?) {
    @JvmField val d = Any()
    @JvmField val o = StateCell(j0_2.Idle)
    @JvmField var n: Any? = null
    @JvmField var f: Throwable? = null
    /** The frame clock's waiting continuation, handed out once by [r]. */
    @JvmField var awaiter: kotlin.coroutines.Continuation<Unit>? = null

    fun r() = awaiter.also { awaiter = null }

    init {
        val onEffectJobDone = app.fonts.CallbackDispatcher(this, 5)
        effectJob.invokeOnCompletion { onEffectJobDone(it) }
    }

    class Job(private val job: kotlinx.coroutines.Job) {
        fun b(cause: CancellationException) = job.cancel(cause)
        fun e(handler: (Throwable?) -> Any?) {
            job.invokeOnCompletion { handler(it) }
        }
    }

    class StateCell(@Volatile var value: Any?) {
        /** Sets [update] when the value is [expect]; a null [expect] sets it whatever the value. */
        fun k(expect: Any?, update: Any?): Boolean = synchronized(this) {
            if (expect != null && value != expect) return false
            value = update
            true
        }
    }

    companion object {
        @JvmField val q = Any()
    }
}

class x_2
