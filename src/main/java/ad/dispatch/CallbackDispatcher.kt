/*
 * Runs one of 28 fixed behaviours, picked by id, each time this no-argument callable is invoked,
 * so one class can serve as many different bound callbacks. Each branch casts the receiver bound
 * at construction to the type it expects and calls into it. Ids 0 to 2 ignore the receiver and
 * return a Boolean about the current thread; every other branch returns Unit. Id 27 builds and
 * wires a video player at most once per receiver, and any id outside 0 to 27 calls c() on that
 * same player receiver.
 */
package ad.dispatch

import android.opengl.GLSurfaceView
import android.os.Looper
import androidx.activity.x_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.H0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.M_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import coroutine.CoroutineBuilders
import kotlin.jvm.internal.FunctionReferenceImpl
import player.PlayerBuilder
import player.VideoPlayer
import util.Checks

/**
 * Bound callable reference; [id] selects which callback [invoke] runs on the bound receiver.
 */
class CallbackDispatcher(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int, val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Each branch casts with as, so a receiver of the wrong type throws ClassCastException and
     * nothing is returned. Side-effect branches are wrapped in Unit.also, which runs the block and
     * then hands back Unit, so callers get a Boolean only for ids 0 to 2.
     */
    override fun invoke(): Any {
        return when (id) {
            // True only when the thread name starts with this exact prefix; a thread with any
            // other name, including the main thread, yields false.
            0    -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            1    -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            // True on any thread other than the main looper's thread, so id 2 is the inverse of
            // being on the main thread.
            2    -> !Looper.getMainLooper().isCurrentThread
            3    -> Unit.also { (this.receiver as x_2).e() }
            4    -> Unit.also { (this.receiver as x_2).e() }
            5    -> Unit.also { (this.receiver as com.moloco.sdk.internal.publisher.nativead.c_2).handleGeneralAdClick() }
            6    -> Unit.also {
                (this.receiver as q_2).apply {
                    // b() runs before d() receives the b_2.f constant; id 24 repeats this same
                    // pair through a y_2 cast.
                    b()
                    d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f)
                }
            }

            7    -> Unit.also { (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2).destroy() }
            8    -> Unit.also {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2).p.updateState(null, true)
            }

            9    -> Unit.also { (this.receiver as r_2).i.updateState(null, false) }
            10   -> Unit.also {
                (this.receiver as M_2).apply {
                    // k is set to true before i is set to false, and both get the same null first
                    // argument that ids 8 and 9 pass.
                    k.updateState(null, true)
                    i.updateState(null, false)
                }
            }

            11   -> Unit.also {
                (this.receiver as v_2).apply {
                    // The launch comes first and e.c second; when e is null the launch still
                    // happens and only the second call is skipped.
                    CoroutineBuilders.launch(c, null, null, s_2(this, w_2.SkipOrClose, null), 3)

                    e?.c("")
                }
            }

            // The receiver is passed as an argument to c_2.b rather than having a method called on
            // it.
            12   -> Unit.also { com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2.b(this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2) }
            // The double cast requires the receiver to be a y_2 and also a q_2; failing either
            // check throws.
            13   -> Unit.also { (this.receiver as y_2 as q_2).g() }
            14   -> Unit.also { (this.receiver as H0_2).d() }
            15   -> Unit.also { (this.receiver as q_2).g() }
            16   -> Unit.also {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2).k.g?.invoke()
            }

            17   -> Unit.also {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c_2).k.apply {
                    // Nothing runs when c is null; otherwise f fires before c is passed to e.b.
                    // Ids 19 and 21 repeat this on the t of an h_2.
                    c?.let {
                        f?.invoke()
                        e.b(it)
                    }
                }
            }

            18   -> Unit.also {
                (this.receiver as h_2).t.g?.invoke()
            }

            19   -> Unit.also {
                (this.receiver as h_2).t.apply {
                    c?.let {
                        f?.invoke()
                        e.b(it)
                    }
                }
            }

            // Same as id 18: t.g is invoked only when it is set.
            20   -> Unit.also {
                (this.receiver as h_2).t.g?.invoke()
            }

            21   -> Unit.also {
                (this.receiver as h_2).t.apply {
                    c?.let {
                        f?.invoke()
                        e.b(it)
                    }
                }
            }

            22   ->
                Unit.also {
                    (this.receiver as f0_2).apply {
                        // Worked case with k false: h gets true, muteSource is UNMUTE,
                        // unmuteSource is MUTE, and j receives a d_2 built from UNMUTE, l_2 and m.
                        // With k true, every one of these values flips.
                        val isCurrentlyMuted = k
                        val isCurrentlyMutedNotify = !isCurrentlyMuted
                        h?.invoke(isCurrentlyMutedNotify)

                        val muteSource = if (isCurrentlyMutedNotify) {
                            c_2.UNMUTE
                        } else {
                            c_2.MUTE
                        }
                        val unmuteSource = if (k) c_2.UNMUTE else c_2.MUTE

                        j?.invoke(
                            d_2(
                                muteSource,
                                l_2,
                                m
                            ),
                            unmuteSource
                        )

                        // i runs last, after h and j have both been offered the toggled value.
                        i?.invoke()
                    }
                }

            23   -> Unit.also {
                (this.receiver as n0_2).apply {
                    // When j is a vast.render.k, only e runs; otherwise d gets the negation of i,
                    // so i true passes false.
                    if (j is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.k) {
                        e?.invoke()
                    } else {
                        d?.invoke(!i)
                    }
                }
            }

            24   -> Unit.also {
                val controller = this.receiver as y_2 as q_2
                controller.b()
                controller.d(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f
                )
            }

            // Ids 25 and 26 behave the same way: both call a() through the double cast.
            25   -> Unit.also {
                (this.receiver as y_2 as q_2).a()
            }

            26   -> Unit.also {
                (this.receiver as y_2 as q_2).a()
            }

            27   -> Unit.also {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k).apply {
                    MolocoLogger.info(
                        "SimplifiedExoPlayer",
                        "Init exo player"
                    )
                    // Without a player view nothing happens. With one, a player is built only
                    // while q is still null, so repeated calls reuse the existing player and only
                    // resume the surface.
                    val playerView = m
                    if (playerView != null) {
                        if (q == null) {
                            // Each builder step refuses a builder that was already built
                            val builder = PlayerBuilder(b)
                            Checks.checkState(!builder.built)
                            builder.looper = p
                            Checks.checkState(!builder.built)
                            builder.optionEnabled = true
                            Checks.checkState(!builder.built)
                            builder.built = true
                            val newPlayer = VideoPlayer(builder)
                            playerView.setPlayer(newPlayer)
                            // q is assigned only after the view holds the player, so a null q
                            // still means no player has been attached by this path.
                            q = newPlayer
                            newPlayer.setPlayWhenReady(false)
                            newPlayer.listeners.add(t)
                            // When o is true the player is muted with volume 0; otherwise it plays
                            // at full volume 1.
                            newPlayer.setVolume(if (o) 0f else 1f)
                            b(newPlayer, n)
                            // Passes v together with whatever item index the player currently
                            // reports.
                            newPlayer.seekTo(v, newPlayer.getCurrentItemIndex(), false)
                            // Play-when-ready was already set to false above; it is switched to
                            // true only when s is set.
                            if (s) {
                                newPlayer.setPlayWhenReady(true)
                            } else {
                                newPlayer.setPlayWhenReady(false)
                            }
                            // The duration is written into g only while h holds l.a; in any other
                            // state g is left unchanged.
                            if (h.value == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l.a) {
                                g.updateState(null, n_2(newPlayer.getDuration()))
                            }
                        }
                        (playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
                    }
                }
            }

            else -> Unit.also { (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k).c() }
        }
    }
}
