/*
 * Runs a wrapped callback by kind: 0 passes it to d_2.b and returns that result, while any other
 * kind invokes it directly and returns Unit, logging first when kind is outside 0 to 3.
 */
package app.ads2

import com.moloco.sdk.internal.MolocoLogger

class CallbackInvoker(val kind: Int, val delegate: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return com.inmobi.media.d_2.b(delegate)
            1 -> { delegate.invoke(); return Unit }
            2 -> { delegate.invoke(); return Unit }
            3 -> { delegate.invoke(); return Unit }
            else -> { 
                MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
                delegate.invoke()
                return Unit 
            }
        }
    }
}
