/*
 * Holds one of several buffer kinds in a single class: the type fixed at construction decides what
 * value holds and which methods may be called, and count changes meaning with it. Each method
 * casts value to the kind it expects without checking type, so a caller must only use the methods
 * that match the buffer it built. Type 1 is a growable int stack, types 2, 3 and the default type
 * peek variable-length integers, type 10 is a weak-reference bitmap cache, type 12 is a char
 * buffer, and types 13 and 14 are fixed-duration easing interpolators.
 */
package app.memory

import accessibility.ViewCommand
import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.view.View
import animation.AnimationVector
import animation.Easing
import animation.Interpolator
import animation.VectorInterpolator
import bytes.ByteReader
import cache.CacheEntry
import cache.CachedBitmap
import cache.WeakBitmapCache
import coil.memory.MemoryCache
import com.google.android.material.bottomsheet.BottomSheetBehavior
import extractor.ExtractorInput
import mediabytes.ByteStreamReader
import mediainput.MediaExtractorInput
import app.bridge.ChannelHandler
import app.bridge.PlayerController
import slots.Slot
import sourcebytes.SourceByteReader
import sourceinput.SourceExtractorInput
import tree.Node
import java.lang.ref.WeakReference

class TypedBuffer : ViewCommand, WeakBitmapCache, VectorInterpolator, Interpolator {

    /** Kind of buffer this instance acts as. */
    val type: Int
    /**
     * Meaning depends on type: stack depth, total bytes peeked, chars used, duration in
     * milliseconds, or cache accesses since the last sweep.
     */
    var count: Int = 0
    /** Type-dependent content. */
    var value: Any? = null

    constructor(count: Int, type: Int, value: Any?) {
        this.type = type
        this.value = value
        this.count = count
    }

    constructor(type: Int, upgraded: Boolean) {
        this.type = type
        count = 0
        value = null
    }

    /**
     * Types not listed, type 12 among them, get an 8-byte ByteReader. Eight bytes is exactly the
     * largest encoded integer: a marker in the lowest bit of the first byte means seven more
     * bytes.
     */
    constructor(type: Int) {
        this.type = type
        count = 0
        value = when (type) {
            1 -> IntArray(10)
            2 -> ByteStreamReader(8)
            3 -> SourceByteReader(8)
            9 -> null
            10 -> LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>()
            else -> ByteReader(8)
        }
    }

    constructor(scaleType: Int, handler: ChannelHandler) {
        type = 4
        value = handler
        count = scaleType
    }

    constructor(count: Int, slots: Array<Slot>) {
        type = 11
        value = slots
        this.count = count
    }

    constructor(node: Node, addIndent: Int) {
        type = 5
        value = node
        count = addIndent
    }

    /** Type 14 wraps a type 13 easing buffer in a [PlayerController]; any other type keeps the easing itself. */
    constructor(duration: Int, easing: Easing, type: Int) {
        this.type = type
        when (type) {
            14 -> {
                count = duration
                // The inner buffer is type 13 and keeps the easing and the same duration, so this
                // type 14 buffer only forwards its interpolation calls through the controller.
                value = PlayerController(TypedBuffer(duration, easing, 13))
            }
            else -> {
                count = duration
                value = easing
            }
        }
    }

    @Synchronized
    fun incrementCount() {
        count++
    }

    /**
     * Requires count > 0. count is lowered before the read, so afterwards it still points at the
     * next free slot.
     */
    fun pop(): Int {
        val v = count - 1
        count = v
        return (value as IntArray)[v]
    }

    fun push(value: Int) {
        // Doubles the array when it is full, so the eleventh push onto a fresh stack of 10 grows
        // it to 20.
        if (count >= (this.value as IntArray).size) {
            this.value = (this.value as IntArray).copyOf(
                (this.value as IntArray).size * 2
            )
        }
        (this.value as IntArray)[count++] = value
    }

    /** Peeks a variable-length integer whose leading set bit gives its length in bytes. */
    fun readEncodedLongFromInput(input: MediaExtractorInput): Long {
        // Used by type 2 buffers.
        val source = value as ByteStreamReader
        input.peekFully(source.bytes, 0, 1, false)
        var result = source.bytes[0].toInt() and 0xFF
        // A zero first byte has no marker bit and so no length. Long.MIN_VALUE is returned as a
        // sentinel, and count is not advanced.
        if (result == 0) return Long.MIN_VALUE
        var mask = 0x80
        var count = 0
        // Each leading zero bit before the marker adds one more byte. For 0x40 the loop stops at
        // mask 0x40 with count 1.
        while ((result and mask) == 0) {
            mask = mask shr 1
            count++
        }
        // Clears the marker bit so only the payload bits remain. For 0x40 0x12 the result becomes
        // 0x00, then 0x12 once the second byte is appended.
        result = (result and mask.inv())
        input.peekFully(source.bytes, 1, count, false)
        for (i in 1..count) {
            // Bytes are joined big-endian, with the first byte most significant.
            result = (result shl 8) + (source.bytes[i].toInt() and 0xFF)
        }
        // Adds the header byte plus the extra bytes, so count totals every byte peeked across
        // calls.
        this.count += count + 1
        return result.toLong()
    }

    /** Peeks a variable-length integer whose leading set bit gives its length in bytes. */
    fun readEncodedLongFromSource(input: ExtractorInput): Long {
        // Decodes the same way as readEncodedLongFromInput, through the ByteReader that
        // default-type buffers create.
        val source = value as ByteReader
        input.peekFully(source.data, 0, 1, false)
        val bytes = source.data
        var result = bytes[0].toInt() and 0xFF
        if (result == 0) return Long.MIN_VALUE
        var mask = 0x80
        var count = 0
        while ((result and mask) == 0) {
            mask = mask shr 1
            count++
        }
        result = (result and mask.inv())
        input.peekFully(source.data, 1, count, false)
        for (i in 1..count) {
            result = (result shl 8) + (source.data[i].toInt() and 0xFF)
        }
        this.count += count + 1
        return result.toLong()
    }

    /** Peeks a variable-length integer whose leading set bit gives its length in bytes. */
    fun readEncodedLongFromStream(input: SourceExtractorInput): Long {
        // Decodes the same way as readEncodedLongFromInput, through the SourceByteReader that type
        // 3 buffers create.
        val source = value as SourceByteReader
        input.peekFully(source.data, 0, 1, false)
        var result = source.data[0].toInt() and 0xFF
        if (result == 0) return Long.MIN_VALUE
        var mask = 0x80
        var count = 0
        while ((result and mask) == 0) {
            mask = mask shr 1
            count++
        }
        result = (result and mask.inv())
        input.peekFully(source.data, 1, count, false)
        for (i in 1..count) {
            result = (result shl 8) + (source.data[i].toInt() and 0xFF)
        }
        this.count += count + 1
        return result.toLong()
    }

    /**
     * Only a type 12 buffer renders its text, and only the first count chars; other types use the
     * default object string.
     */
    override fun toString(): String =
        if (type != 12) super.toString() else String(value as CharArray, 0, count)


    /** Appends text to the char buffer and advances count. */
    fun add(text: String) {
        val len: Int = text.length
        if (len != 0) {
            ensureCharCapacity(count, len)
            text.toCharArray(value as CharArray, count, 0, len)
            count += len
        }
    }

    /**
     * Grows to whichever is larger, twice the offset or the size required. The buffer also grows
     * when it would be exactly full: size 16, offset 10, length 6 gives required 16, so the new
     * size is 20.
     */
    fun ensureCharCapacity(offset: Int, length: Int) {
        val required = offset + length
        if ((value as CharArray).size <= required) {
            value = (value as CharArray).copyOf(
                if (required < offset * 2) offset * 2 else required
            )
        }
    }

    /**
     * Meaningful only for type 14, whose value is the PlayerController.
     */
    override fun getInterpolatedValue(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ) : AnimationVector {
        return (value as PlayerController).getInterpolatedValue(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    /**
     * count is in milliseconds, so 300 gives 300,000,000 ns.
     */
    override fun getTotalDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ) = count * 1000000L

    override fun getAnimationValue(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ) : AnimationVector {
        return (value as PlayerController).getAnimationValue(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ) = count * 1000000L

    override fun interpolateValue(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Play time is cut to whole milliseconds and clamped to [0, count], and a zero duration
        // gives t = 1 so the target is returned at once. With count 200 at 50 ms, t = 0.25 and the
        // result is the eased lerp between initial and target.
        val playTimeMillis = (playTimeNanos / 1000000L) - 0
        val totalDurationMillis = count
        val clampedPlayTime = playTimeMillis.coerceIn(0L, totalDurationMillis.toLong())
        val t = (if (totalDurationMillis == 0) 1.0f else clampedPlayTime.toFloat() / totalDurationMillis)
            .coerceIn(0.0f, 1.0f)
        return (value as Easing).transform(t).let {
            (1 - it) * initialValue + it * targetValue
        }
    }

    override fun getVelocity(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Velocity is the change in position over the last millisecond, times 1000 to give units
        // per second. For positions 0.40 at 99 ms and 0.41 at 100 ms it is 10. At time 0 the
        // initial velocity is returned unchanged.
        val clampedPlayTime = ((playTimeNanos / 1000000L) - 0).coerceIn(0L, count.toLong())
        return when {
            clampedPlayTime < 0 -> 0f
            clampedPlayTime == 0L -> initialVelocity
            else -> {
                val posBefore = interpolateValue(
                    (clampedPlayTime - 1) * 1000000L,
                    initialValue,
                    targetValue,
                    initialVelocity
                )
                val posAfter = interpolateValue(
                    clampedPlayTime * 1000000L,
                    initialValue,
                    targetValue,
                    initialVelocity
                )
                (posAfter - posBefore) * 1000
            }
        }
    }

    /**
     * Resets the access counter and prunes entries whose bitmaps have been collected. A key is
     * dropped once its list holds no live entry.
     */
    fun evictCollectedReferences() {
        count = 0
        val iterator = (value as LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            if (list.size <= 1) {
                if (list.firstOrNull()?.reference?.get() != null) continue
            } else {
                var removed = 0
                val size = list.size
                for (index in 0 until size) {
                    // Subtracting the entries already removed compensates for the left shift that
                    // each removeAt causes, so no entry is skipped.
                    val position = index - removed
                    if (list[position].reference.get() == null) {
                        list.removeAt(position)
                        removed++
                    }
                }
                if (list.isNotEmpty()) continue
            }
            iterator.remove()
        }
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // Sweeps only at RUNNING_LOW or higher levels, and skips UI_HIDDEN.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            evictCollectedReferences()
        }
    }

    @Synchronized
    override fun getCachedBitmap(key: MemoryCache.Key): CachedBitmap? {
        val cacheValues = (value as LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>)[key] ?: return null

        // Lists are kept largest size first, so this returns the largest bitmap that is still
        // reachable, or null if all were collected.
        val cacheValue = cacheValues.firstNotNullOfOrNull { entry ->
            val bitmap = entry.reference.get()
            bitmap?.run { CachedBitmap(this, entry.extras) }
        }

        // Each access raises count, and when count has reached 10 a sweep runs and resets it. A
        // sweep therefore happens on every eleventh access since the last one.
        if (count++ >= 10) {
            evictCollectedReferences()
        }

        return cacheValue
    }

    @Synchronized
    override fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val cacheValues = (value as LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>).getOrPut(key) { ArrayList() }
        val hash = System.identityHashCode(bitmap)
        val cacheValue = CacheEntry(hash, WeakReference(bitmap), extras, size)

        // Skips entries with a larger size and stops at the first whose size is not larger. If
        // that entry holds the same bitmap by identity it is replaced; otherwise the new entry
        // goes before it, or at the end if none qualified. Sizes [500, 200] plus 300 give [500,
        // 300, 200].
        val entryCount = cacheValues.size
        var index = 0
        while (true) {
            if (index >= entryCount) {
                cacheValues += cacheValue
                break
            }
            val existing = cacheValues[index]
            if (size < existing.size) {
                index++
                continue
            }
            if (existing.hash == hash && existing.reference.get() === bitmap) {
                cacheValues[index] = cacheValue
            } else {
                // Keep ordered from largest to smallest cached size.
                cacheValues.add(index, cacheValue)
            }
            break
        }

        if (count++ >= 10) {
            evictCollectedReferences()
        }
    }

    override fun applyState(view: View): Boolean {
        (value as  BottomSheetBehavior<*>).B(count)
        return true
    }
}
