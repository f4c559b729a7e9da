/*
 * A Runnable that applies one boolean to a target when it runs, with the opcode choosing the
 * target type and the action. Opcodes 0, 2 and the default branch perform the same toggle on three
 * different player wrappers: they store the flag and send event 23 only when the value actually
 * changes. Each of those branches builds the FlagEvent with a different second argument, 2, 4 or
 * 8. Opcode 8 pushes the flag into a controller's state and session, and opcode 7 returns it as a
 * method-channel success. The remaining opcodes pass the target and flag to static methods.
 */
package callbacks

import adapters.LegacyPlayerWrapper
import android.content.Context
import android.webkit.WebView
import app.play.MethodChannelResult
import bundled.BundledPlayerWrapper
import com.applovin.impl.q4_2
import com.applovin.impl.s8_2
import com.inmobi.media.kh
import com.ironsource.Kf_2
import controls.ControlHost
import engine.FlagEvent
import engine.PlayerWrapper
import holders.PlayerHolder
import logging.Logger
import sessions.LegacyPlayerHolder

/**
 * Any opcode not listed, including 9 and above or a negative value, runs the default branch, which
 * expects a c_2 target.
 */
class DeferredCall(val opcode: Int, val target: Any?, val flag: Boolean) :
    Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val holder = target as PlayerHolder
                val core = (holder.player as PlayerWrapper).impl
                // Comparing first makes repeated runs harmless. For example, if toggleState is
                // already true and flag is true, nothing is stored and no event is sent.
                if (core.toggleState != flag) {
                    core.toggleState = flag
                    val event = FlagEvent(flag, 2)
                    core.listeners.sendEvent(23, event)
                }
            }

            1 -> {
                kh.a(
                    target as Context,
                    flag
                )
            }

            2 -> {
                val holder = target as LegacyPlayerHolder
                val core = (holder.player as LegacyPlayerWrapper).impl
                if (core.toggleState != flag) {
                    core.toggleState = flag
                    val event = FlagEvent(flag, 4)
                    core.listeners.sendEvent(23, event)
                }
            }

            3 -> {
                q4_2.k(target as q4_2, flag)
            }

            4 -> {
                s8_2.d(
                    target as WebView,
                    flag
                )
            }

            5 -> {
                Kf_2.c(
                    target as Runnable,
                    flag
                )
            }

            6 -> {
                com.mbridge.msdk.system.a_2.d(
                    target as com.mbridge.msdk.system.a_2,
                    flag
                )
            }

            7 -> {
                (target as MethodChannelResult).success(flag)
            }

            8 -> {
                val host = target as ControlHost
                // The try covers only the controller and session work. A failed cast of target to
                // ControlHost above it is not caught here.
                try {
                    val controller = host.controller
                    // When there is no controller, the flag is not stored anywhere.
                    if (controller != null) {
                        val state = controller.state
                        state.flag = flag
                        val session = state.session
                        if (session != null) {
                            val output = session.output
                            // The output is switched on or off regardless of activity, but
                            // applyFlag runs only while the session's active flag is true.
                            if (flag) {
                                output.enable()
                            } else {
                                output.disable()
                            }
                            if (session.active.get()) {
                                session.applyFlag(flag)
                            }
                        } else {
                            // Without a session, the state is refreshed after the new flag has
                            // been stored in it.
                            state.refresh()
                        }
                    }
                } catch (th: Throwable) {
                    Logger.report(th)
                }
            }

            else -> {
                val holder = target as com.moloco.sdk.internal.error.crash.c_2
                val core = (holder.d as BundledPlayerWrapper).impl
                if (core.toggleState != flag) {
                    core.toggleState = flag
                    val event = FlagEvent(flag, 8)
                    core.listeners.sendEvent(23, event)
                }
            }
        }
    }
}
