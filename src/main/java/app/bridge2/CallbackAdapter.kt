package app.bridge2

import app.bridge1.CallResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2

/**
 * Wraps a callback so it can be invoked with a differently shaped argument.
 * The adapter converts the incoming argument into what the callback expects:
 *
 *  - KIND_RESULT (0): the incoming [Result] is wrapped in a [ResultWrapper].
 *  - KIND_CALL_RESULT (1): the incoming [Result] is wrapped in a [CallResult].
 *  - KIND_OPAQUE_CB (2): the argument is passed through unchanged and returned.
 *  - any other kind: the argument is handed on as an inline-install outcome.
 */
public class CallbackAdapter(
    /**
     * 0=wrap in ResultWrapper, 1=wrap in CallResult, 2=pass-through, else=install outcome.
     */
    public val kind: Int,
    /** The wrapped callback. */
    public val callback: (Any?) -> Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            KIND_RESULT -> {
                // The cast throws ClassCastException unless the argument is a Result. Whatever the
                // callback returns is discarded, and Unit is returned.
                callback(ResultWrapper(p1 as Result<Any?>))
                return Unit
            }
            KIND_CALL_RESULT -> {
                callback(CallResult(p1 as Result<Any?>))
                return Unit
            }
            KIND_OPAQUE_CB -> {
                // The argument is forwarded as is and also returned.
                callback(p1)
                // This is the only kind whose return value is the argument itself. All other kinds
                // return Unit.
                return p1
            }
            else -> {
                // Every kind other than 0, 1 and 2 reaches this branch, so an unrecognised kind
                // casts to i_2 and throws on any other argument type.
                callback(p1 as i_2)
                return Unit
            }
        }
    }

    public companion object {
        public const val KIND_RESULT: Int = 0
        public const val KIND_CALL_RESULT: Int = 1
        public const val KIND_OPAQUE_CB: Int = 2
    }
}
