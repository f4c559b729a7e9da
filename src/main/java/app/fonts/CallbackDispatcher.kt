/*
 * Acts as a single function object whose behaviour is picked by an integer tag fixed at
 * construction, so one class can stand in for many small callbacks. Each call casts the captured
 * receiver and the incoming argument to the types its branch expects, does that branch's work, and
 * returns either Unit or a branch-specific result such as a resolved value, a Boolean, a Pair or
 * null. The branches share no state with each other; any locking is done on objects reached
 * through the receiver. If the tag and the argument types don't match, the `as` casts throw
 * ClassCastException.
 */
package app.fonts

import Ac.P_2
import L.B_2
import L.F_2
import L.o0_2
import Nc.W_2
import Nc.d0_2
import Vc.x_2
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import wrap.D_2
import wrap.H_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y_2
import io.bidmachine.AdProcessCallback
import io.bidmachine.AdResponse
import io.bidmachine.AdResponseAdProcessCallback
import io.bidmachine.TrackEventType
import io.bidmachine.z0_2
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import ne.E_2
import r0.S_2
import r0.n0_2

/**
 * One-argument callback shared by several call sites; [kind] selects which body runs
 * against the captured [receiver].
 */
class CallbackDispatcher(
    private val receiver: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * A tag outside 0..28 is not rejected; it falls through to the final else branch and is
     * handled as that case.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val request = value as FontRequest
            // The request is rebuilt with a null first component while weight, style, synthesis
            // and cache key are copied over, and the rebuilt request is resolved instead of the
            // one passed in.
            val defaultFamilyRequest = FontRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.cacheKey)
            (receiver as FontResolver).resolve(defaultFamilyRequest).value
        }

        1 -> {
            val checks = value as List<*>
            val detectionDeferred = receiver as Cc.d_2
            if (detectionDeferred.a()) {
                var totalTime = 0.0
                var brokenTime = 0.0
                // Each check's duration is added to the total and, when its flag a is set, also to
                // the flagged sum; for example, a flagged 30 and an unflagged 70 give a ratio of
                // 30/100 = 0.3.
                for (check in checks) {
                    check as Nc.q_2
                    val breakdown = check.b
                    val duration = breakdown.c
                    if (check.a) brokenTime += duration.toDouble()
                    totalTime += duration.toDouble()
                }

                // Share of the summed durations that belongs to flagged checks
                val brokenRatio = if (totalTime == 0.0) 0.0 else brokenTime / totalTime
                val params = detectionDeferred.c
                val brokenRatioThreshold = params.f
                // The test is inclusive; with a ratio of 0.3 and a threshold f of 0.25 this is
                // true, and with a threshold of 0.35 it is false.
                val validCreativeDetected = brokenRatio >= brokenRatioThreshold

                // A result is reported when params.c is false, or whenever the threshold is met;
                // with c true and the ratio below the threshold nothing is built. The first value
                // is 1.0 or 0.0, and the elapsed time is measured from k.
                if (!params.c || validCreativeDetected) {
                    val detectionResult = Nc.t_2(
                        if (validCreativeDetected) 1.0 else 0.0,
                        detectionDeferred.a,
                        detectionDeferred.b,
                        System.currentTimeMillis() - detectionDeferred.k,
                        checks,
                    )

                    // A result already held in f is reported again only when c.d is set; otherwise
                    // a duplicate is dropped.
                    if (detectionDeferred.c.d || !detectionDeferred.f.contains(detectionResult)) {
                        detectionDeferred.f.add(detectionResult)

                        // a() is checked again before notifying, and the delegate receives the
                        // result only while the AtomicBoolean reads false; a null delegate skips
                        // the call.
                        if (detectionDeferred.a()) {
                            E_2.a("BrokenCreativeDetector", "Notify detector result: %s", false, detectionResult)
                            val notifier = detectionDeferred.d
                            val c = notifier.c as P_2
                            if (!(c.c.e as AtomicBoolean).get()) {
                                val delegate = c.i
                                delegate?.j(detectionResult)
                            }
                        }
                    }
                }
                // Mode e decides the follow-up: b() runs when the outcome matches ValidCreative or
                // BrokenCreative, or always for Never; in every other case flag i is set.
                val x = detectionDeferred.c.e
                if ((x == d0_2.ValidCreative && validCreativeDetected)
                    || (x == d0_2.BrokenCreative && !validCreativeDetected)
                    || x == d0_2.Never) {
                    detectionDeferred.b()
                } else {
                    detectionDeferred.i.set(true)
                }
            }
            Unit
        }

        // Whatever IOException arrives, the only effect is setting the receiver's k flag to true.
        2 -> {
            val error = value as IOException
            val bytes = Hf.b_2.a
            (receiver as If.h_2).k = true
            Unit
        }

        3 -> {
            val c = value as I0.b_2
            (receiver as q0.r_2).B(c)
            Unit
        }

        4 -> {
            // The argument is ignored; the receiver is removed as a frame callback from F_2.c.
            F_2.c.removeFrameCallback(receiver as L.E_2)
            Unit
        }

        5 -> {
            val cause = value as Throwable?
            val cancellation = kotlinx.coroutines.CancellationException(
                "Recomposer effect job completed",
                cause
            )
            val recomposer = receiver as o0_2
            // Holding d makes the null check of e and the state updates that follow a single step
            // for any code that synchronizes on the same object.
            synchronized(recomposer.d) {
                val effectJob = recomposer.e
                // With a job present, the state goes to ShuttingDown, the job is cancelled with
                // the wrapped cause, n is cleared, and tag 11 is registered on the job. Without a
                // job, the cancellation is stored in f and the state goes straight to ShutDown.
                if (effectJob != null) {
                    val callback = recomposer.o
                    callback.k(null, L.j0_2.ShuttingDown)
                    val termination = o0_2.q
                    effectJob.b(cancellation)
                    recomposer.n = null
                    effectJob.e(PairedCallbackDispatcher(11, recomposer, cause))
                } else {
                    recomposer.f = cancellation
                    recomposer.o.k(null, L.j0_2.ShutDown)
                }
                Unit
            }
        }

        6 -> {
            (receiver as B_2).p(value)
            Unit
        }

        7 -> {
            (receiver as LinkedHashSet<Any>).add(value as Any)
            Unit
        }

        8 -> {
            val backupData = value as W_2
            val backup: Dialog = receiver as Qc.b_2
            val action = backupData.c
            // The enum table maps backupData.a to a case: 1 passes the action to Uc.p_2.A, and 2
            // copies it to the clipboard. Other cases do nothing, and any throwable goes to Pf.l.z
            // instead of propagating.
            when (Qc.a_2.`$EnumSwitchMapping$0`[y.e_2.d(backupData.a)]) {
                1 -> {
                    try {
                        Uc.p_2.A(backup.context, action)
                    } catch (t: Throwable) {
                        Pf.l.z(t)
                    }
                }

                2 -> {
                    try {
                        val context = backup.context
                        // A failing clipboard lookup is ignored silently
                        val clipService = try {
                            context.getSystemService("clipboard") as? ClipboardManager
                        } catch (t: Throwable) {
                            null
                        }
                        // If the lookup throws or returns something else, clipService is null and
                        // nothing is copied.
                        clipService?.setPrimaryClip(ClipData.newPlainText("", action))
                    } catch (t: Throwable) {
                        Pf.l.z(t)
                    }
                }

                else -> {}
            }
            Unit
        }

        9 -> {
            val renderer = value as U.m_2
            val finalId: Int
            // The counter is read and incremented under lock b, so concurrent callers get distinct
            // ids; if d is 5, this call takes 5 and leaves 6.
            synchronized(U.p_2.b) {
                finalId = U.p_2.d++
            }

            val composition = receiver as Re.e_2<*, *>
            U.f_2(finalId, renderer, composition)
        }

        10 -> {
            val postRunnable = receiver as Nf.g_2
            synchronized(postRunnable.e as M.f_2) {
                // Both g and its d must be non-null here or `!!` throws NullPointerException while
                // the lock is still held.
                val item = (postRunnable.g as U.w_2?)!!
                val current = item.d!!
                item.b.b(value, current)
            }
            Unit
        }

        11 -> {
            val droppedReason = value as String
            val local = (receiver as x_2).f(droppedReason)
            // The pair is returned only when f yields a value; otherwise the result is null.
            if (local != null) Pair(droppedReason, local) else null
        }

        12 -> {
            val file = value as File
            // Only regular files are counted and reported as true; directories and paths that
            // don't exist return false and leave the counter unchanged.
            val isFile = file.isFile()
            if (isFile) {
                val counter = receiver as kotlin.jvm.internal.Ref.IntRef
                counter.element++
            }
            isFile
        }

        13 -> {
            val focusState = value as Z.h_2
            val d = receiver as Z.h_2
            // Reaching the receiver's own state returns false. Otherwise d must be non-null, or
            // IllegalStateException is thrown, before z0_2.U runs and true is returned.
            if (focusState == d) {
                false
            } else {
                val currentFocus = focusState.d
                if (currentFocus == null) {
                    throw IllegalStateException("Move focus landed at the root.")
                }
                z0_2.U(focusState)
                true
            }
        }

        14 -> {
            val cause = value as Throwable?
            val jobFuture = receiver as androidx.work.l
            // A null cause means normal completion and requires b to be done, or
            // IllegalArgumentException is thrown. A CancellationException cancels b with
            // interruption, and any other failure is passed to b.j, unwrapped one level when it
            // has a cause.
            if (cause == null) {
                require(jobFuture.b.isDone)
            } else if (cause is CancellationException) {
                jobFuture.b.cancel(true)
            } else {
                val completer = jobFuture.b
                completer.j(cause.cause ?: cause)
            }
            Unit
        }

        15 -> {
            (receiver as F7.c_2).cancel(false)
            Unit
        }

        16 -> {
            // Ten fields are copied, and e is always reset to 0; f and g are taken from k and l_2,
            // out of step with the order of the other fields.
            val descriptor = value as D_2
            val d = receiver as H_2
            descriptor.b = d.d
            descriptor.c = d.e
            descriptor.d = d.f
            descriptor.e = 0.0f
            descriptor.h = d.g
            descriptor.i = d.h
            descriptor.j = d.i
            descriptor.k = d.j
            descriptor.f = d.k
            descriptor.g = d.l_2
            Unit
        }

        17 -> {
            (receiver as b4.f_2).l_2 = true
            Unit
        }

        18 -> {
            val v = value as d0.d_2
            (receiver as e0.c_2).f(v)
            Unit
        }

        19 -> {
            val map = value as d0.d_2
            (receiver as f0.D_2).b.a(map)
            Unit
        }

        20 -> {
            val c = receiver as L.x_2
            // Returns y_2 for the receiver with 3; tag 26 does the same with 4.
            y_2(c, 3)
        }

        21 -> {
            val process = value as AdProcessCallback
            val ad = receiver as Uc.m_2
            process.processClickVerified(ad)
            Unit
        }

        22 -> {
            val ad = value as AdResponse
            val trackedEvents = (receiver as AdResponseAdProcessCallback).trackedEvents
            val show = TrackEventType.Show
            // Show is reported only the first time it enters trackedEvents; later calls find it
            // present and skip eventFinish.
            if (trackedEvents.add(show)) {
                ad.eventFinish(show, true)
            }
            Unit
        }

        23 -> {
            val cause = value as Throwable?
            val continuation = receiver as m0.s_2
            // The pending callback receives the cause once and is then cleared, so a repeated call
            // finds null and does nothing.
            continuation.d?.a(cause)
            continuation.d = null
            Unit
        }

        24 -> {
            val keyEvent = value as k1.d_2
            val handler = receiver as q1.d_2
            // The work is wrapped in q1.b_2 and handed to the handler's executor rather than run
            // inline; tag 28 follows the same pattern with the s1 types.
            handler.g().execute(q1.b_2(handler, keyEvent, 0))
            Unit
        }

        25 -> {
            val recording = value as n0_2
            val size = receiver as r0.s_2
            // The recording is observed through snapshotObserver, with y and a Z.c_2 callback,
            // only when its own collection c contains it; otherwise the branch does nothing.
            if (recording.c.contains(recording)) {
                size.d.snapshotObserver.a(recording, size.y, Z.c_2(recording, size))
                Unit
            } else {
                Unit
            }
        }

        26 -> {
            val c = receiver as S_2
            y_2(c, 4)
        }

        27 -> {
            val q = receiver as ef.e_2
            q.g(Unit)
            Unit
        }

        28 -> {
            val keyEvent = value as k1.d_2
            val handler = receiver as s1.c_2
            handler.h().execute(s1.b_2(handler, keyEvent, 0))
            Unit
        }

        else -> {
            // Any unmatched tag passes the state and the receiver's a to u0.p_2.b.
            val state = value as u0.g_2
            val key = receiver as u0.e_2
            u0.p_2.b(state, key.a)
            Unit
        }
    }
}
