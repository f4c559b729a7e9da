/*
 * Holds one untyped target and an integer kind, and implements many unrelated callback interfaces;
 * each method casts target to the one type it needs and forwards to it, so a call only works on an
 * instance built with a matching target. The secondary constructors choose the target, and kind
 * also selects the branch taken in get() and handle(). onMethodCall turns channel requests into
 * calls on the Android Vibrator. The companion holds buildTransform, which both startState and
 * endState use to compute a view state, and a recursive reset of a layout tree.
 */
package device.vibration

import Gd.n_2
import Gd.o_2
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import animator.AnimationController
import app.play.MethodChannelResult
import checks.Checks
import com.singular.sdk.ShortLinkHandler
import completion.CompletionCallback
import core.KeyValuePair
import dispatch.DispatchTask
import display.DisplayListener
import display.DisplaySource
import effectcompat.DefaultEffects
import effects.AmplitudeEffects
import events.EventHook
import focus.FocusDispatcher
import focus.FocusTarget
import haptics.VibrationPlugin
import holder.ObjectHolder
import iab.IabClickCallback
import inject.InstanceSource
import input.InputEvent
import input.InputHandler
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import layout.LayoutElement
import lazyinit.LazySource
import links.ShortLinkCallback
import links.ShortLinkRequest
import media.ByteAssertions
import messaging.MessageSink
import module.ComponentModule
import motion.FloatSpec
import motion.FloatSpecSource
import motion.SpringFloatSpec
import pipeline.Stage
import platform.MessageReceiver
import Gd.p_2 as MethodChannelReply
import platform.PayloadDecoder
import playback.IntQueue
import refresh.Refresher
import registry.SizedRegistry
import render.TransitionParams
import render.AnimationEvent
import render.AnimationType
import render.Edge
import render.VisibilityEvent
import reply.MessageReply
import serialcache.CacheKey
import service.ProvidedService
import transition.ViewState
import transition.VisibilityTransition
import transport.EventDatabase
import vector.ObjectVector
import video.FrameListener
import video.VideoRenderer
import work.BatchListener
import workqueue.PendingQueue

/**
 * target is a val and is read by every instance method; kind is only read by get() and handle().
 */
class VibrationAdapter(
    val target: Any,
    val kind: Int,
) : ChannelOpener,
    org.chromium.net.c_2,
    Stage,
    CompletionCallback,
    DisplaySource,
    FrameListener,
    InstanceSource,
    o_2,
    ShortLinkHandler,
    InputHandler<InputEvent>,
    MessageReceiver,
    FloatSpecSource,
    BatchListener,
    EventHook,
    LazySource,
    VisibilityTransition {
    /**
     * Transition form: startState and endState read the per-event animations from these params.
     */
    constructor(params: TransitionParams) : this(params, 20)

    /**
     * createTarget builds an empty container for kinds 10, 12 and 3 and a SizedRegistry for any
     * other kind, so the kind must match the methods that are later called on the instance.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * Spring spec built from value and 0.01f; get(index) hands back this same spec for every
     * index.
     */
    constructor(value: Float) : this(SpringFloatSpec(value, 0.01f), 15)

    override fun onComplete() {
        (target as AnimationController).listener.onEvent(AnimationEvent.OnComplete)
    }

    override fun requestDisplay(listener: DisplayListener) {
        // The listener is called synchronously, before requestDisplay returns.
        listener.onDisplay((target as WindowManager).defaultDisplay)
    }

    /**
     * Appear ends fully visible and untranslated, while Disappear ends at the transform built from
     * the Disappear animation's edge after flipping it, with a missing edge treated as Left before
     * the flip.
     */
    override fun endState(
        view: View,
        eventType: VisibilityEvent,
    ): ViewState =
        when (eventType) {
            VisibilityEvent.Appear -> {
                // Arguments are alpha, translationX and translationY, the same order
                // buildTransform uses.
                ViewState(1.0f, 0.0f, 0.0f)
            }

            VisibilityEvent.Disappear -> {
                val animation = (target as TransitionParams).animations[eventType]
                // With no Disappear animation, both type and direction are null and buildTransform
                // returns ViewState(view), so the view keeps its current state.
                val type = animation?.let { AnimationType.of(it.type) }
                // Leaves toward the side opposite to the configured one.
                val direction = if (animation != null) (animation.edge ?: Edge.Left).opposite() else null
                buildTransform(view, type, direction)
            }
        }

    override fun onMessage(
        buffer: ByteBuffer,
        reply: MessageReply,
    ) {
        PayloadDecoder.decode(buffer)
        target as MessageSink
    }

    /**
     * Appear starts from the transform for the configured edge, unflipped, and endState then takes
     * it to alpha 1 at zero offset. For example, a Slide from Left on a view 300 px wide starts at
     * translationX 300 and moves to 0. Disappear starts from the view's current state.
     */
    override fun startState(
        view: View,
        eventType: VisibilityEvent,
    ): ViewState =
        when (eventType) {
            VisibilityEvent.Appear -> {
                val animation = (target as TransitionParams).animations[eventType]
                val type = animation?.let { AnimationType.of(it.type) }
                // A missing edge defaults to Left.
                val direction = if (animation != null) animation.edge ?: Edge.Left else null
                buildTransform(view, type, direction)
            }

            VisibilityEvent.Disappear -> {
                ViewState(view)
            }
        }

    override fun g() {
    }

    /**
     * Kind 7 opens a new EventDatabase from the holder's Context on every call. Every other kind
     * returns the module's service after Checks.requirePresent has checked it.
     */
    override fun get(): Any =
        if (kind == 7) {
            val context = (target as ObjectHolder).value as Context
            EventDatabase(context, "com.google.android.datatransport.events", EventDatabase.SCHEMA_VERSION)
        } else {
            val service = (target as ComponentModule).service as ProvidedService
            Checks.requirePresent(service)
            service
        }

    /**
     * Asserts that an output surface is set, then posts a DispatchTask carrying that surface and a
     * timestamp to the dispatcher's handler if it has one. firstFrameRendered is set whether or
     * not anything was posted.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as VideoRenderer
        ByteAssertions.checkSet(renderer.outputSurface)
        val surface = renderer.outputSurface
        val dispatcher = renderer.eventDispatcher
        val handler = dispatcher.c as Handler?
        if (handler != null) {
            // The timestamp is taken before posting, so it records when the frame was rendered,
            // not when the handler runs the task.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(DispatchTask(dispatcher, surface, elapsedRealtime, 5))
        }
        renderer.firstFrameRendered = true
    }

    /**
     * Adds value only when include is true. With kind 10 the queue starts as IntQueue(2).
     */
    fun record(
        value: Int,
        include: Boolean,
    ) {
        val queue = target as IntQueue
        if (include) {
            queue.add(value)
        }
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        // ParcelFileDescriptor.statSize is -1 when the descriptor is not a regular file. The
        // descriptor is closed before throwing so it is not left open.
        return if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        } else {
            // AutoCloseInputStream takes ownership of the descriptor and closes it when the stream
            // or its channel is closed.
            ParcelFileDescriptor
                .AutoCloseInputStream(descriptor)
                .channel
        }
    }

    /**
     * Two-level lookup: it returns null when the descriptor has no inner map or the key is absent.
     * With kind 12 the map starts empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCached(descriptor: SerialDescriptor, key: CacheKey): Any? =
        ((target as ConcurrentHashMap<SerialDescriptor, Map<CacheKey, Any>>)[descriptor])
            ?.get(key)

    override fun onFrameDropped() {
        (target as VideoRenderer).updateDroppedCounts(0, 1)
    }

    /**
     * Both onError and onSuccess post a ShortLinkCallback to the request's handler, so the
     * callback runs on that handler's thread. The flag is 1 for an error message and 0 for a link.
     */
    override fun onError(error: String) {
        val request = target as ShortLinkRequest
        request.handler.post(ShortLinkCallback(this, error, 1))
    }

    /**
     * Dispatches on the method name. Each known name answers the result once, and unknown names
     * get notImplemented.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(
        call: n_2,
        result: MethodChannelReply,
    ) {
        val method = call.a
        val vibrator = (target as VibrationPlugin).vibrator as Vibrator

        when (method) {
            "hasCustomVibrationsSupport" -> {
                (result as MethodChannelResult).success(true)
            }

            "vibrate" -> {
                // duration, repeat and amplitude may arrive as null; each is !!-asserted only in
                // the branch that uses it, so a missing one throws there.
                val duration = call.a("duration") as Int?
                val pattern = call.a("pattern") as List<Int?>
                val repeat = call.a("repeat") as Int?
                val intensities = call.a("intensities") as List<Int?>
                val amplitude = call.a("amplitude") as Int?
                when {
                    pattern.isNotEmpty() && intensities.isNotEmpty() -> {
                        val repeatIndex = repeat!!
                        val timings = LongArray(pattern.size)
                        // The amplitude array is sized from intensities, not from pattern.
                        // createWaveform rejects timing and amplitude arrays of different lengths,
                        // so callers must send lists of equal size. A null entry in either list
                        // throws at the !!.
                        val amplitudes = IntArray(intensities.size)
                        for (i in timings.indices) {
                            timings[i] = pattern[i]!!.toLong()
                        }
                        for (i in amplitudes.indices) {
                            amplitudes[i] = intensities[i]!!
                        }
                        // Without a vibrator nothing plays, but the call still answers
                        // success(null).
                        if (vibrator.hasVibrator()) {
                            // From API 26 the effect is played with sonification content type and
                            // alarm usage. A device without amplitude control drops the
                            // intensities and plays only the timings.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (vibrator.hasAmplitudeControl()) {
                                    vibrator.vibrate(
                                        VibrationEffect.createWaveform(
                                            timings,
                                            amplitudes,
                                            repeatIndex,
                                        ),
                                        AudioAttributes
                                            .Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                            .setUsage(AudioAttributes.USAGE_ALARM)
                                            .build(),
                                    )
                                } else {
                                    vibrator.vibrate(
                                        VibrationEffect.createWaveform(timings, repeatIndex),
                                        AudioAttributes
                                            .Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                            .setUsage(AudioAttributes.USAGE_ALARM)
                                            .build(),
                                    )
                                }
                            } else {
                                // Below API 26 the legacy long-array overload is used, and
                                // intensities are ignored.
                                vibrator.vibrate(timings, repeatIndex)
                            }
                        }
                    }

                    // Same timings conversion as above, with no amplitude array.
                    pattern.isNotEmpty() -> {
                        val repeatIndex = repeat!!
                        val timings = LongArray(pattern.size)
                        for (i in timings.indices) {
                            timings[i] = pattern[i]!!.toLong()
                        }
                        if (vibrator.hasVibrator()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(
                                    VibrationEffect.createWaveform(timings, repeatIndex),
                                    AudioAttributes
                                        .Builder()
                                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                        .setUsage(AudioAttributes.USAGE_ALARM)
                                        .build(),
                                )
                            } else {
                                vibrator.vibrate(timings, repeatIndex)
                            }
                        }
                    }

                    else -> {
                        // Both values are asserted before the device checks, so a null amplitude
                        // throws even on hardware that could not use it. For example, duration 500
                        // with amplitude 128 gives a 500 ms effect at that strength.
                        val durationMillis = duration!!.toLong()
                        val strength = amplitude!!
                        if (vibrator.hasVibrator()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (vibrator.hasAmplitudeControl()) {
                                    vibrator.vibrate(
                                        AmplitudeEffects.create(strength, durationMillis),
                                        AudioAttributes
                                            .Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                            .setUsage(AudioAttributes.USAGE_ALARM)
                                            .build(),
                                    )
                                } else {
                                    vibrator.vibrate(
                                        DefaultEffects.create(durationMillis),
                                        AudioAttributes
                                            .Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                            .setUsage(AudioAttributes.USAGE_ALARM)
                                            .build(),
                                    )
                                }
                            } else {
                                // The legacy overload takes only a length, so strength is unused
                                // here.
                                vibrator.vibrate(durationMillis)
                            }
                        }
                    }
                }
                (result as MethodChannelResult).success(null)
            }

            "hasAmplitudeControl" -> {
                // Stays false below API 26, because hasAmplitudeControl is only called from API 26
                // on.
                var supportVibration = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    supportVibration = vibrator.hasAmplitudeControl()
                }
                (result as MethodChannelResult).success(supportVibration)
            }

            "cancel" -> {
                // Stops whatever the vibrator is playing, including a repeating waveform started
                // with repeat >= 0.
                vibrator.cancel()
                (result as MethodChannelResult).success(null)
            }

            else -> (result as MethodChannelResult).notImplemented()
        }
    }

    override fun onSuccess(link: String) {
        val request = target as ShortLinkRequest
        request.handler.post(ShortLinkCallback(this, link, 0))
    }

    /**
     * Every kind other than 13 refreshes the target as a Refresher.
     */
    override fun handle(input: InputEvent) {
        // Kind 13 is an MRAID click's external open: when the opener is done, the click finishes.
        if (kind == 13) (target as IabClickCallback).onClickFinished() else (target as Refresher).refresh()
    }

    override fun onBatch(
        items: ArrayList<Any?>,
        completed: Boolean,
    ) {
        (target as PendingQueue).scheduler
        // Only completed batches leave pending; incomplete ones stay. Removal holds the list's own
        // monitor, so code that also synchronizes on pending never sees a half-done removal.
        if (completed) {
            synchronized(target.pending) {
                target.pending.removeAll(items)
            }
        }
    }

    /**
     * index is ignored.
     */
    override fun get(index: Int): FloatSpec = target as SpringFloatSpec

    companion object {
        /**
         * Fade keeps the current translation with alpha 0. Slide keeps the alpha and offsets by
         * the view's measured size, so the view must be measured first. For a 300x200 view, Left
         * gives translationX 300, Right -300, Top translationY 200 and Bottom -200, and the other
         * axis keeps its current value. A null direction, or any other type, returns
         * ViewState(view).
         */
        @JvmStatic
        fun buildTransform(
            view: View,
            type: AnimationType?,
            direction: Edge?,
        ): ViewState =
            when (type) {
                AnimationType.Fade -> {
                    ViewState(0f, view.translationX, view.translationY)
                }

                AnimationType.Slide -> {
                    direction?.let {
                        val translationX = when (it) {
                            Edge.Left -> view.measuredWidth.toFloat()

                            Edge.Right -> -view.measuredWidth.toFloat()
                            else -> view.translationX
                        }
                        val translationY = when (it) {
                            Edge.Top -> view.measuredHeight.toFloat()

                            Edge.Bottom -> -view.measuredHeight.toFloat()
                            else -> view.translationY
                        }
                        ViewState(view.alpha, translationX, translationY)
                    } ?: ViewState(view)
                }

                else -> ViewState(view)
            }

        @JvmStatic
        fun resetNode(node: LayoutElement) {
            if (node.state == 3 && !node.isDeactivated && !node.isRemoved && node.isAttached) {
                val pending = node.pendingFocusPairs
                if (pending != null) {
                    val size = pending.size
                    if (size > 0) {
                        val content = pending.content
                        var index = 0
                        // do-while is reached only after the size > 0 check, so content[0] exists.
                        do {
                            val pair = content[index] as KeyValuePair<*, *>
                            (pair.value as FocusDispatcher).dispatch(pair.key as FocusTarget)
                            index++
                        } while (index < size)
                    }
                }
            }
            node.needsReset = false
            val children = node.children()
            val childCount = children.size
            if (childCount > 0) {
                val content = children.content
                var index = 0
                // Children are visited in vector order, each finishing its whole subtree before
                // the next sibling starts.
                do {
                    val child = content[index] as LayoutElement
                    resetNode(child)
                    index++
                } while (index < childCount)
            }
        }

        @JvmStatic
        private fun createTarget(kind: Int): Any =
            when (kind) {
                10 -> {
                    // Backs record() for kind 10.
                    IntQueue(2)
                }

                12 -> {
                    // Backs getCached() for kind 12; 16 is the initial capacity.
                    ConcurrentHashMap<SerialDescriptor, Map<CacheKey, Any>>(16)
                }

                3 -> {
                    // Empty vector with 16 slots allocated up front; size 0 marks them all as
                    // unused.
                    ObjectVector<LayoutElement>().apply {
                        content = arrayOfNulls<LayoutElement>(16)
                        size = 0
                    }
                }

                else -> {
                    SizedRegistry(27)
                }
            }
    }
}
