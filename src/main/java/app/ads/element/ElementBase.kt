/*
 * Combines several roles in one abstract element, and its kind number decides which role its
 * target object plays. In the string multimap role, target maps names to lists; addValue,
 * forEachEntry and getOrCreateValues fill it and call the onKeyAdded and onValueAdded hooks as
 * they go. In the player role, this is cast to PlayerCore, AdPlayerCore or VideoPlayerCore by
 * kind. Target is then a scratch window that isSeekable, isDynamic, isLastWindow and getDuration
 * refill on each call, and every seek the navigation methods make goes through the abstract
 * seekTo. Other kinds send ad form events to an AdSlot target, draw a press layer from a
 * PressStateLayer target, or pass expiry and load failure to an AdProcessCallback. Methods meant
 * for one kind cast target or this without checking, so calling them on another kind throws
 * ClassCastException.
 */
package app.ads.element

import ad.render.AdSlot

import ripplemath.RippleMath

import runtime.LazyValueHolder
import runtime.PreviousValue
import runtime.ProvidedValue
import runtime.StateHolder
import runtime.ValueState

import render.LoadEvent

import mediacore.PlayerContract
import mediacore.TimelineWindow

import measurement.ScopeProvider

import mediautil.Checks
import mediautil.MediaUtils

import adplayer.AdPlayerContract
import adplayer.AdTimelineWindow

import mediaplayer.MoveItemsMessage
import mediaplayer.PlayerCore
import mediaplayer.PlaylistTimeline

import adapters.AdPlayerCore

import adplayerutil.AdMediaUtils

import android.content.Context

import graphics.CanvasHolder
import graphics.ColorMath

import coroutine.ExecutionScope

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzib

import com.moloco.sdk.internal.error.crash.c_2

import io.bidmachine.AdProcessCallback

import java.util.Collections

import app.repository.AdForm

import app.util.AdResponseData

import adform.AdFormListener

import animation.FloatAnimator

import binding.Binding


import drawing.CircleDrawer

import functions.InfoSource

import geometry.SizeMath

import logging.AdsLogger

import layout.NodeDrawScope

import headers.ValueSet
import headers.ValuesBuilder
import headers.ValuesMap

import ripple.PressStateLayer

import videoplayer.VideoPlayerContract
import videoplayer.VideoPlayerCore
import videoplayer.VideoTimelineWindow

import ui.StateLayerOwner

/**
 * Shared base whose behaviour depends on [kind]; [target] holds the object used by that kind.
 */
abstract class ElementBase(
    val target: Any,
    val kind: Int
) : StateLayerOwner, PlayerContract, ScopeProvider, AdFormListener, AdPlayerContract, ValuesBuilder,
    VideoPlayerContract {

    /**
     * Runs after delegation, so target and kind are already assigned when the check executes.
     */
    constructor(measurement: zzib) : this(measurement, TYPE_MEASUREMENT) {
        Preconditions.checkNotNull(measurement)
    }

    /**
     * The callback itself becomes target under TYPE_AD_PROCESS. notifyExpired and notifyLoadFailed
     * cast it back, so they only work on elements built with this constructor.
     */
    constructor(adProcessCallback: AdProcessCallback) : this(adProcessCallback, TYPE_AD_PROCESS)

    /**
     * The kind stays the number passed in, and target comes from createTarget. For example, type
     * 10 gets an AdTimelineWindow and kind 10, and a type with no case of its own, such as 7, gets
     * a TimelineWindow.
     */
    constructor(type: Int) : this(createTarget(type), type)

    /**
     * The factory is wrapped in a LazyValueHolder, which becomes target, and the kind is
     * TYPE_DEFAULT_FACTORY.
     */
    constructor(defaultFactory: () -> Any?) : this(LazyValueHolder(defaultFactory), TYPE_DEFAULT_FACTORY)

    constructor(info: InfoSource) : this(info, TYPE_INFO)

    /**
     * drawFrame later casts target back to this PressStateLayer and reads its bounded flag and its
     * animatedAlpha.
     */
    constructor(bounded: Boolean, alpha: StateHolder) : this(PressStateLayer(bounded, alpha), TYPE_STATE_LAYER)

    /**
     * Each call builds a new ProvidedValue from this element, the given value and a fixed true
     * flag, and stores nothing on the element.
     */
    fun provideValue(value: Any?): ProvidedValue = ProvidedValue(this, value, true)

    /**
     * The value hook runs before the list lookup, so for a new name onValueAdded fires before
     * onKeyAdded. For example, addValue("a", "x") on an empty map calls onValueAdded("x"), then
     * onKeyAdded("a"), and leaves a = [x]. If onValueAdded throws, nothing is stored.
     */
    fun addValue(name: String, value: String) {
        onValueAdded(value)
        getOrCreateValues(name).add(value)
    }

    /**
     * Each incoming pair goes through forEachEntry, which appends and never replaces. For example,
     * if a = [x] is already held and the incoming set has a = [y], the result is a = [x, y].
     */
    fun forEachNameValue(stringValues: ValueSet) {
        stringValues.forEachPair { key, values ->
            forEachEntry(key, values)
        }
    }

    /**
     * The wrapper throws UnsupportedOperationException on changes made through it, yet it is a
     * view, so later additions to target still show through.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> =
        Collections.unmodifiableSet((target as Map<String, List<String>>).entries)

    override fun log(): zzgt {
        throw NullPointerException()
    }

    override fun scheduler(): zzhy {
        throw NullPointerException()
    }

    override fun coreConfig(): zzae {
        throw NullPointerException()
    }

    /**
     * getOrPut runs the default lambda only when the key is absent, so onKeyAdded fires once per
     * new key, before the empty list is stored. The returned list is the one held in target, so
     * adding to it changes the map directly.
     */
    fun getOrCreateValues(key: String): MutableList<String> {
        return (target as MutableMap<String, MutableList<String>>).getOrPut(key) {
            ArrayList<String>().also {
                onKeyAdded(key)
            }
        }
    }

    /**
     * This hook is a no-op unless overridden. It is called once for each new key, from
     * getOrCreateValues.
     */
    open fun onKeyAdded(key: String) = Unit

    /**
     * This hook is a no-op unless overridden. addValue and forEachEntry call it once per value,
     * always before that value is stored.
     */
    open fun onValueAdded(value: String) = Unit

    override fun context(): Context {
        throw NullPointerException()
    }

    override fun clock(): Clock {
        throw NullPointerException()
    }

    /**
     * Returns target's own key set, without the read-only wrapper that entries() adds.
     */
    override fun names(): Set<String> = (target as Map<String, List<String>>).keys

    /**
     * Returns null for a name that was never added, and the list itself, possibly empty, for a
     * name that exists.
     */
    override fun getAll(key: String): List<String>? = (target as Map<String, List<String>>)[key]

    /**
     * Moves a single item: endIndex is always currentIndex + 1. This is cast to PlayerCore
     * whatever the kind is, and the thread is checked before any index is read.
     */
    fun moveItem(currentIndex: Int, newIndex: Int) {
        if (currentIndex != newIndex) {
            val endIndex = currentIndex + 1
            val player = this as PlayerCore
            player.verifyThread()
            // Negative indices fail here. An index past the end passes this check and is stopped
            // later by the currentIndex < size guard, so no move happens.
            Checks.checkArgument(currentIndex >= 0 && currentIndex <= endIndex && newIndex >= 0)
            val holders = player.holders
            val size = holders.size
            // The end of the range is clamped to the list size. With 5 items and currentIndex 4,
            // toIndex is 5.
            val toIndex = minOf(endIndex, size)
            // The destination is clamped so the moved range still fits in the list. With 5 items,
            // currentIndex 2 and newIndex 9, toIndex is 3 and newFromIndex is min(9, 5 - 1) = 4, so
            // the item ends up last.
            val newFromIndex = minOf(newIndex, size - (toIndex - currentIndex))
            // The move is skipped when the source is past the end, the range is empty, or the
            // clamped destination equals the source. With 3 items, currentIndex 2 and newIndex 5,
            // newFromIndex is min(5, 3 - 1) = 2, so moving the last item further down does
            // nothing.
            if (currentIndex < size && currentIndex != toIndex && currentIndex != newFromIndex) {
                // The old timeline is read before holders change, because
                // positionAfterTimelineChange needs both the old and the new timeline to carry the
                // position across.
                val oldTimeline = player.currentTimeline()
                // pendingAcks goes up by one only for moves that pass the guard, and it does so
                // before the worker is messaged.
                player.pendingAcks++
                MediaUtils.moveItems(holders, currentIndex, toIndex, newFromIndex)
                // The new timeline is built from the already reordered holders, so the masked
                // state reflects the new order right away.
                val newTimeline = PlaylistTimeline(holders, player.shuffleOrdering)
                val state = player.playbackState
                val newState = player.maskTimeline(
                    state, newTimeline, player.positionAfterTimelineChange(
                        oldTimeline,
                        newTimeline,
                        player.contentPosition(state),
                        player.windowIndex(player.playbackState)
                    )
                )
                val shuffleOrdering = player.shuffleOrdering
                val worker = player.worker
                val message = MoveItemsMessage(currentIndex, toIndex, newFromIndex, shuffleOrdering)
                // The worker gets message 19 with the same three indices and shuffle ordering that
                // were applied to the local holders.
                worker.handler.obtainMessage(19, message).sendToTarget()
                // The masked state is applied last, after holders, pendingAcks and the worker
                // message have all been updated.
                player.updateState(newState, 0, false, 5, TIME_UNSET, -1, false)
            }
        }
    }

    /**
     * Only runs the thread check of the player that kind selects: PlayerCore for TYPE_PLAYER and
     * AdPlayerCore for any other kind. It moves no position itself.
     */
    fun seekToStart() {
        when (kind) {
            TYPE_PLAYER -> (this as PlayerCore).verifyThread()
            else -> (this as AdPlayerCore).verifyThread()
        }
    }

    /**
     * Moves to the previous item or restarts the current one. kind picks the cast, and any kind
     * other than TYPE_PLAYER or TYPE_AD_PLAYER is treated as VideoPlayerCore. An empty timeline or
     * a playing ad leads to no seek.
     */
    fun seekToNeighbor() {
        when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                // Both an empty timeline and a playing ad go to seekToStart.
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val previousIndex: Int
                    if (timeline.isEmpty()) {
                        previousIndex = -1
                    } else {
                        val currentIndex = player.currentItemIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        // Repeat mode 1 is looked up as mode 0 when picking the neighbouring item.
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        previousIndex = timeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                    }
                    val hasPrevious = previousIndex != -1
                    // For a dynamic window that is not the last window, the position is ignored:
                    // the previous item is used if there is one, otherwise seekToStart.
                    if (isDynamic() && !isLastWindow()) {
                        if (hasPrevious) {
                            // The previous index is computed again from the same inputs, so it
                            // normally matches previousIndex.
                            val seekTimeline = player.currentTimeline()
                            val index: Int
                            if (seekTimeline.isEmpty()) {
                                index = -1
                            } else {
                                val currentIndex = player.currentItemIndex()
                                player.verifyThread()
                                val repeatMode = player.repeatMode
                                val mode = if (repeatMode == 1) 0 else repeatMode
                                player.verifyThread()
                                index = seekTimeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                            }
                            if (index == -1) {
                                seekToStart()
                            } else if (index == player.currentItemIndex()) {
                                seekTo(TIME_UNSET, player.currentItemIndex(), true)
                            } else {
                                seekTo(TIME_UNSET, index, false)
                            }
                        } else {
                            seekToStart()
                        }
                    } else {
                        if (hasPrevious) {
                            // The previous item is chosen only while the position is at most
                            // maxSeekBackMs. With maxSeekBackMs 3000, a position of 2000 goes to
                            // the previous item and a position of 5000 restarts the current item
                            // at 0.
                            val position = player.currentPosition()
                            player.verifyThread()
                            if (position <= player.maxSeekBackMs) {
                                val seekTimeline = player.currentTimeline()
                                val index: Int
                                if (seekTimeline.isEmpty()) {
                                    index = -1
                                } else {
                                    val currentIndex = player.currentItemIndex()
                                    player.verifyThread()
                                    val repeatMode = player.repeatMode
                                    val mode = if (repeatMode == 1) 0 else repeatMode
                                    player.verifyThread()
                                    index = seekTimeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                                }
                                if (index == -1) {
                                    seekToStart()
                                    return
                                }
                                if (index == player.currentItemIndex()) {
                                    seekTo(TIME_UNSET, player.currentItemIndex(), true)
                                    return
                                }
                                seekTo(TIME_UNSET, index, false)
                                return
                            }
                        }
                        // Reached when there is no previous item or the position is past
                        // maxSeekBackMs. seekToWindowPosition turns this into seekTo(0, current
                        // item, false).
                        seekToWindowPosition(7, 0L)
                    }
                } else {
                    seekToStart()
                }
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val previousIndex: Int
                    if (timeline.isEmpty()) {
                        previousIndex = -1
                    } else {
                        val currentIndex = player.currentItemIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        previousIndex = timeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                    }
                    val hasPrevious = previousIndex != -1
                    if (isDynamic() && !isLastWindow()) {
                        if (hasPrevious) {
                            val seekTimeline = player.currentTimeline()
                            val index: Int
                            if (seekTimeline.isEmpty()) {
                                index = -1
                            } else {
                                val currentIndex = player.currentItemIndex()
                                player.verifyThread()
                                val repeatMode = player.repeatMode
                                val mode = if (repeatMode == 1) 0 else repeatMode
                                player.verifyThread()
                                index = seekTimeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                            }
                            if (index == -1) {
                                seekToStart()
                            } else if (index == player.currentItemIndex()) {
                                seekTo(TIME_UNSET, player.currentItemIndex(), true)
                            } else {
                                seekTo(TIME_UNSET, index, false)
                            }
                        } else {
                            seekToStart()
                        }
                    } else {
                        if (hasPrevious) {
                            val position = player.currentPosition()
                            player.verifyThread()
                            if (position <= player.maxSeekBackMs) {
                                val seekTimeline = player.currentTimeline()
                                val index: Int
                                if (seekTimeline.isEmpty()) {
                                    index = -1
                                } else {
                                    val currentIndex = player.currentItemIndex()
                                    player.verifyThread()
                                    val repeatMode = player.repeatMode
                                    val mode = if (repeatMode == 1) 0 else repeatMode
                                    player.verifyThread()
                                    index = seekTimeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                                }
                                if (index == -1) {
                                    seekToStart()
                                    return
                                }
                                if (index == player.currentItemIndex()) {
                                    seekTo(TIME_UNSET, player.currentItemIndex(), true)
                                    return
                                }
                                seekTo(TIME_UNSET, index, false)
                                return
                            }
                        }
                        // The ad player restarts at 0 with a direct seekTo, because
                        // seekToWindowPosition always casts to PlayerCore.
                        seekTo(0L, player.currentItemIndex(), false)
                    }
                } else {
                    seekToStart()
                }
            }

            else -> {
                // This branch has no seekToStart calls. An empty timeline, a playing ad, or a
                // dynamic window with no previous item all end without a seek.
                val player = this as VideoPlayerCore
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val previousIndex: Int
                    if (timeline.isEmpty()) {
                        previousIndex = -1
                    } else {
                        val currentIndex = player.currentItemIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        previousIndex = timeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                    }
                    val hasPrevious = previousIndex != -1
                    if (isDynamic() && !isLastWindow()) {
                        if (hasPrevious) {
                            val seekTimeline = player.currentTimeline()
                            val index: Int
                            if (seekTimeline.isEmpty()) {
                                index = -1
                            } else {
                                val currentIndex = player.currentItemIndex()
                                player.verifyThread()
                                val repeatMode = player.repeatMode
                                val mode = if (repeatMode == 1) 0 else repeatMode
                                player.verifyThread()
                                index = seekTimeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                            }
                            if (index != -1) {
                                if (index == player.currentItemIndex()) {
                                    seekTo(TIME_UNSET, player.currentItemIndex(), true)
                                } else {
                                    seekTo(TIME_UNSET, index, false)
                                }
                            }
                        }
                    } else {
                        if (hasPrevious) {
                            val position = player.currentPosition()
                            player.verifyThread()
                            // Uses a fixed 3000 ms limit instead of maxSeekBackMs. A position of
                            // exactly 3000 still counts as near the start.
                            if (position <= 3000L) {
                                val seekTimeline = player.currentTimeline()
                                val index: Int
                                if (seekTimeline.isEmpty()) {
                                    index = -1
                                } else {
                                    val currentIndex = player.currentItemIndex()
                                    player.verifyThread()
                                    val repeatMode = player.repeatMode
                                    val mode = if (repeatMode == 1) 0 else repeatMode
                                    player.verifyThread()
                                    index = seekTimeline.previousWindowIndex(currentIndex, mode, player.shuffleEnabled)
                                }
                                if (index == -1) {
                                    return
                                }
                                if (index == player.currentItemIndex()) {
                                    seekTo(TIME_UNSET, player.currentItemIndex(), true)
                                    return
                                }
                                seekTo(TIME_UNSET, index, false)
                                return
                            }
                        }
                        // With no previous item, or a position over 3000 ms, the current item
                        // restarts at 0.
                        seekTo(0L, player.currentItemIndex(), false)
                    }
                }
            }
        }
    }

    /**
     * Seeks to the next item when there is one. Otherwise a dynamic, seekable window is seeked
     * again at its own index with TIME_UNSET, and any other window goes to seekToStart.
     */
    fun seekToAdjacentWindow() {
        when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val nextIndex: Int
                    if (timeline.isEmpty()) {
                        nextIndex = -1
                    } else {
                        val currentIndex = player.currentItemIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        nextIndex = timeline.nextWindowIndex(currentIndex, mode, player.shuffleEnabled)
                    }
                    // The next index comes from nextWindowIndex with repeat mode 1 mapped to 0,
                    // the same mapping seekToNeighbor uses for the previous index.
                    if (nextIndex != -1) {
                        val seekTimeline = player.currentTimeline()
                        val index: Int
                        if (seekTimeline.isEmpty()) {
                            index = -1
                        } else {
                            val currentIndex = player.currentItemIndex()
                            player.verifyThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.verifyThread()
                            index = seekTimeline.nextWindowIndex(currentIndex, mode, player.shuffleEnabled)
                        }
                        if (index == -1) {
                            seekToStart()
                        } else if (index == player.currentItemIndex()) {
                            seekTo(TIME_UNSET, player.currentItemIndex(), true)
                        } else {
                            seekTo(TIME_UNSET, index, false)
                        }
                    } else if (isDynamic() && isSeekable()) {
                        seekTo(TIME_UNSET, player.currentItemIndex(), false)
                    } else {
                        seekToStart()
                    }
                } else {
                    seekToStart()
                }
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val nextIndex: Int
                    if (timeline.isEmpty()) {
                        nextIndex = -1
                    } else {
                        val currentIndex = player.currentItemIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        nextIndex = timeline.nextWindowIndex(currentIndex, mode, player.shuffleEnabled)
                    }
                    if (nextIndex != -1) {
                        val seekTimeline = player.currentTimeline()
                        val index: Int
                        if (seekTimeline.isEmpty()) {
                            index = -1
                        } else {
                            val currentIndex = player.currentItemIndex()
                            player.verifyThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.verifyThread()
                            index = seekTimeline.nextWindowIndex(currentIndex, mode, player.shuffleEnabled)
                        }
                        if (index == -1) {
                            seekToStart()
                        } else if (index == player.currentItemIndex()) {
                            seekTo(TIME_UNSET, player.currentItemIndex(), true)
                        } else {
                            seekTo(TIME_UNSET, index, false)
                        }
                    } else if (isDynamic() && isSeekable()) {
                        seekTo(TIME_UNSET, player.currentItemIndex(), false)
                    } else {
                        seekToStart()
                    }
                } else {
                    seekToStart()
                }
            }

            else -> {
                val player = this as VideoPlayerCore
                if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
                    val timeline = player.currentTimeline()
                    val nextIndex: Int
                    if (timeline.isEmpty()) {
                        nextIndex = -1
                    } else {
                        val currentIndex = player.currentItemIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        nextIndex = timeline.nextWindowIndex(currentIndex, mode, player.shuffleEnabled)
                    }
                    // The video branch has no seekToStart fallback. With no next item and a window
                    // that is not both dynamic and seekable, nothing happens.
                    if (nextIndex != -1) {
                        val seekTimeline = player.currentTimeline()
                        val index: Int
                        if (seekTimeline.isEmpty()) {
                            index = -1
                        } else {
                            val currentIndex = player.currentItemIndex()
                            player.verifyThread()
                            val repeatMode = player.repeatMode
                            val mode = if (repeatMode == 1) 0 else repeatMode
                            player.verifyThread()
                            index = seekTimeline.nextWindowIndex(currentIndex, mode, player.shuffleEnabled)
                        }
                        if (index != -1) {
                            if (index == player.currentItemIndex()) {
                                seekTo(TIME_UNSET, player.currentItemIndex(), true)
                            } else {
                                seekTo(TIME_UNSET, index, false)
                            }
                        }
                    } else if (isDynamic() && isSeekable()) {
                        seekTo(TIME_UNSET, player.currentItemIndex(), false)
                    }
                }
            }
        }
    }

    /**
     * Always casts to PlayerCore and seeks to positionMs within the current item, with
     * isRepeatingCurrentItem false. seekCommand is not read.
     */
    fun seekToWindowPosition(seekCommand: Int, positionMs: Long) {
        seekTo(positionMs, (this as PlayerCore).currentItemIndex(), false)
    }

    /**
     * The target position is the current position plus the offset. It is clamped to the duration
     * when the duration is known, then floored at 0. From 8000 with offset 5000 and duration 10000
     * the result is 10000; with offset -20000 it is 0. If the duration is TIME_UNSET, 13000 is
     * kept.
     */
    fun seekByOffset(seekCommand: Int, offsetMs: Long) {
        when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                val position = player.currentPosition() + offsetMs
                val duration = player.duration()
                seekToWindowPosition(
                    seekCommand,
                    maxOf(if (duration != TIME_UNSET) minOf(position, duration) else position, 0L)
                )
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                val position = player.currentPosition() + offsetMs
                val duration = player.duration()
                seekTo(
                    maxOf(if (duration != TIME_UNSET) minOf(position, duration) else position, 0L),
                    player.currentItemIndex(),
                    false
                )
            }

            else -> {
                val player = this as VideoPlayerCore
                val position = player.currentPosition() + offsetMs
                val duration = player.duration()
                seekTo(
                    maxOf(if (duration != TIME_UNSET) minOf(position, duration) else position, 0L),
                    player.currentItemIndex(),
                    false
                )
            }
        }
    }

    /**
     * Fills target with the current item's window and reads it back, so target must be the window
     * class matching kind. createTarget's else branch supplies TimelineWindow for TYPE_PLAYER.
     * An empty timeline returns false without touching target.
     */
    fun isSeekable(): Boolean {
        return when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as TimelineWindow, 0L).seekable
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as AdTimelineWindow, 0L).seekable
            }

            else -> {
                val player = this as VideoPlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as VideoTimelineWindow, 0L).seekable
            }
        }
    }

    /**
     * Like isSeekable, each call overwrites target with the current window before reading it. An
     * empty timeline gives false.
     */
    fun isDynamic(): Boolean {
        return when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as TimelineWindow, 0L).dynamic()
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as AdTimelineWindow, 0L).dynamic()
            }

            else -> {
                val player = this as VideoPlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as VideoTimelineWindow, 0L).dynamic()
            }
        }
    }

    /**
     * Reads the lastWindow field of the freshly filled window. An empty timeline gives false
     * without filling it.
     */
    fun isLastWindow(): Boolean {
        return when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as TimelineWindow, 0L).lastWindow
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as AdTimelineWindow, 0L).lastWindow
            }

            else -> {
                val player = this as VideoPlayerCore
                val timeline = player.currentTimeline()
                !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), target as VideoTimelineWindow, 0L).lastWindow
            }
        }
    }

    /**
     * Only two cases exist here: TYPE_PLAYER uses PlayerCore and MediaUtils, and any other kind is
     * cast to AdPlayerCore and uses AdMediaUtils. An empty timeline returns TIME_UNSET and no
     * window is read.
     */
    fun getDuration(): Long =
        when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                val timeline = player.currentTimeline()
                if (timeline.isEmpty()) {
                    TIME_UNSET
                } else {
                    MediaUtils.usToMs(
                        timeline.getWindow(player.currentItemIndex(), target as TimelineWindow, 0L).durationUs
                    )
                }
            }

            else -> {
                val player = this as AdPlayerCore
                val timeline = player.currentTimeline()
                if (timeline.isEmpty()) {
                    TIME_UNSET
                } else {
                    AdMediaUtils.usToMs(
                        timeline.getWindow(player.currentItemIndex(), target as AdTimelineWindow, 0L).durationUs
                    )
                }
            }
        }

    /**
     * Always casts to PlayerCore. Returns true only when the state code is 3, playWhenReady is
     * set, and suppressionReason is 0; the thread is checked before suppressionReason is read.
     */
    fun isPlaying(): Boolean {
        val player = this as PlayerCore
        if (player.playbackStateCode() == 3 && player.playWhenReady()) {
            player.verifyThread()
            if (player.playbackState.suppressionReason == 0) {
                return true
            }
        }
        return false
    }

    /**
     * The command number is used as a flag index in availableCommands, after the thread check for
     * the player that kind selects.
     */
    fun isCommandAvailable(command: Int): Boolean {
        return when (kind) {
            TYPE_PLAYER -> {
                val player = this as PlayerCore
                player.verifyThread()
                player.availableCommands.flags.values.get(command)
            }

            TYPE_AD_PLAYER -> {
                val player = this as AdPlayerCore
                player.verifyThread()
                player.availableCommands.flags.values.get(command)
            }

            else -> {
                val player = this as VideoPlayerCore
                player.verifyThread()
                player.availableCommands.flags.values.get(command)
            }
        }
    }

    /**
     * Target must be the zzib passed to the measurement constructor, or this cast throws. zzib.j
     * receives the value read from h before g0 is called on that value.
     */
    fun flush() {
        val scheduler = (target as zzib).h
        zzib.j(scheduler)
        scheduler.g0()
    }

    /**
     * The list is fetched first, so a new key fires onKeyAdded and is stored even when values is
     * empty. All value hooks then run before the single addAll, so a hook that throws part way
     * stores none of this batch but leaves the key in place.
     */
    override fun forEachEntry(key: String, values: List<String>) {
        val list = getOrCreateValues(key)
        for (value in values) {
            onValueAdded(value)
        }
        list.addAll(values)
    }

    /**
     * Logs with the slot's logTag and false as the last argument. Unlike loaded and fail-to-load,
     * this callback leaves pendingForms untouched.
     */
    open fun onAdFormShown(adForm: AdForm) {
        AdsLogger.log((target as AdSlot).logTag, "AdsElement ($adForm) - onAdFormShown", false)
    }

    /**
     * A loaded form is removed from the slot's pendingForms after logging. Removing a form that is
     * not present has no effect on the collection.
     */
    open fun onAdFormLoaded(adForm: AdForm) {
        val slot = target as AdSlot
        AdsLogger.log(slot.logTag, "AdsElement ($adForm) - onAdFormLoaded", false)
        slot.pendingForms.remove(adForm)
    }

    /**
     * Expiry is logged with true as the last argument, and the form stays in pendingForms.
     */
    open fun onAdFormExpired(adForm: AdForm, event: LoadEvent?) {
        AdsLogger.log((target as AdSlot).logTag, "AdsElement ($adForm) - onAdFormExpired - $event", true)
    }

    /**
     * A failed load also removes the form from pendingForms. Only this callback and onAdFormLoaded
     * do that.
     */
    open fun onAdFormFailToLoad(adForm: AdForm, event: LoadEvent?) {
        val slot = target as AdSlot
        AdsLogger.log(slot.logTag, "AdsElement ($adForm) - onAdFormFailToLoad - $event", true)
        slot.pendingForms.remove(adForm)
    }

    open fun onAdFormFailToShow(adForm: AdForm, event: LoadEvent?) {
        AdsLogger.log((target as AdSlot).logTag, "AdsElement ($adForm) - onAdFormFailToShow - $event", true)
    }

    /**
     * Works only when target is a MutableMap. For any other target, the cast throws
     * ClassCastException.
     */
    fun clear() = (target as MutableMap<*, *>).clear()

    fun drawFrame(scope: NodeDrawScope, radius: Float, color: Long) {
        val stateLayer = target as PressStateLayer
        val bounded = stateLayer.bounded
        // An unspecified (NaN) radius falls back to the computed end radius.
        val radiusPx = if (radius.isNaN()) {
            RippleMath.endRadius(scope, bounded, scope.canvasScope.size())
        } else {
            scope.toPx(radius)
        }
        // animatedAlpha must be a FloatAnimator whose current value is a Number; otherwise a cast
        // here throws.
        val alpha = ((stateLayer.animatedAlpha as FloatAnimator).currentValue() as Number).toFloat()
        // An alpha of 0 or below draws nothing. So does NaN, since comparing NaN gives false.
        if (alpha > 0.0f) {
            val layerColor = ColorMath.withAlpha(color, alpha)
            // A bounded layer clips the circle to the canvas rectangle from (0, 0) to (width,
            // height), with canvas save and restore around the draw.
            if (bounded) {
                val canvasScope = scope.canvasScope
                val width = SizeMath.width(canvasScope.size())
                val height = SizeMath.height(canvasScope.size())
                val drawContext = canvasScope.drawContext
                // The value read here before save is handed back through M after restore, so the
                // draw context ends as it began.
                val savedSize = drawContext.K()
                drawContext.I().save()
                ((drawContext.c as CanvasHolder).owner as c_2).I().clipRect(0.0f, 0.0f, width, height, 1)
                CircleDrawer.drawCircle(scope, layerColor, radiusPx, 0L, 124)
                drawContext.I().restore()
                drawContext.M(savedSize)
                return
            }
            // An unbounded layer draws the same circle with the same arguments but without a clip.
            CircleDrawer.drawCircle(scope, layerColor, radiusPx, 0L, 124)
        }
    }

    /**
     * Returns null both for a missing name and for a name whose list is empty.
     */
    fun getFirstValue(key: String): String? = getAll(key)?.firstOrNull()

    /**
     * Only valid on elements built with the AdProcessCallback constructor, because target is cast
     * to it.
     */
    fun notifyExpired() {
        (target as AdProcessCallback).processExpired()
    }

    fun notifyLoadFailed(error: AdResponseData) {
        (target as AdProcessCallback).processLoadFail(error)
    }

    abstract fun prepare(binding: Binding, scope: ExecutionScope)

    abstract fun removeKey(key: String)

    abstract fun onClear()

    abstract fun createRequest(value: Any?, previous: PreviousValue?): ValueState

    abstract fun attach(binding: Binding)

    /**
     * All the seeks made by the navigation methods end here. positionMs is either milliseconds or
     * TIME_UNSET, and isRepeatingCurrentItem is true only when the computed neighbour index equals
     * the current item.
     */
    abstract fun seekTo(positionMs: Long, mediaItemIndex: Int, isRepeatingCurrentItem: Boolean)

    companion object {
        // These constants are private to the companion object, so subclasses cannot name them and
        // must pass the raw numbers to the Int constructor.
        private const val TYPE_STATE_LAYER = 5
        private const val TYPE_DEFAULT_FACTORY = 6
        private const val TYPE_PLAYER = 7
        private const val TYPE_MEASUREMENT = 8
        private const val TYPE_AD_PROCESS = 9
        private const val TYPE_AD_PLAYER = 10
        private const val TYPE_INFO = 11
        private const val TYPE_STRING_VALUES = 12
        private const val TYPE_VIDEO_PLAYER = 13

        // This value is returned by getDuration for an empty timeline and passed as the seek
        // position when moving to another item. seekByOffset skips its upper clamp when the
        // duration equals it.
        private const val TIME_UNSET = -9223372036854775807L

        // Only three kinds get their own target. Every other number, TYPE_PLAYER included, gets a
        // TimelineWindow, which is what the TYPE_PLAYER casts in the window queries expect.
        private fun createTarget(type: Int): Any =
            when (type) {
                TYPE_AD_PLAYER -> AdTimelineWindow()
                TYPE_STRING_VALUES -> ValuesMap()
                TYPE_VIDEO_PLAYER -> VideoTimelineWindow()
                else -> TimelineWindow()
            }
    }
}
