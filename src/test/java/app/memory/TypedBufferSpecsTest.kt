/*
 * Checks TypedBuffer built in different forms. It is tested as eased scalar tweens with vector
 * interpolation, as a reader of length-marked encoded integers taken from an input, and as an int
 * stack that grows.
 */
package app.memory

import animation.AnimationVector
import animation.Easing
import extractor.ExtractorInput
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class TypedBufferSpecsTest {
    @Test
    fun tweensEaseOverTheirDurationAndVectorsFollowEachValue() {
        val tween = TypedBuffer(200, Easing { it * it }, 13)
        assertEquals(300_000_000L, TypedBuffer(300, Easing { it }, 13).getDurationNanos(0f, 1f, 0f))
        // 50 ms of 200 ms is 0.25, which the easing turns into 0.25² = 0.0625, giving 10 + 0.0625
        // × 100 = 16.25.
        assertEquals(10f + 0.0625f * 100f, tween.interpolateValue(50_000_000L, 10f, 110f, 0f), 1e-4f)
        // 900 ms is past the 200 ms duration, so the value stays at the target of 110.
        assertEquals(110f, tween.interpolateValue(900_000_000L, 10f, 110f, 0f))
        assertEquals(7f, tween.getVelocity(0L, 10f, 110f, 7f))
        // A zero duration jumps straight to the target, 5.
        assertEquals(5f, TypedBuffer(0, Easing { it }, 13).interpolateValue(0L, 1f, 5f, 0f))

        val vector = TypedBuffer(100, Easing { it }, 14)
        // Halfway through 100 ms each component has moved halfway: 0→10 gives 5 and 10→30 gives
        // 20.
        val value = vector.getInterpolatedValue(50_000_000L, AnimationVector(floatArrayOf(0f, 10f)), AnimationVector(floatArrayOf(10f, 30f)), AnimationVector(floatArrayOf(0f, 0f)))
        assertArrayEquals(floatArrayOf(5f, 20f), value.values, 1e-4f)
    }

    @Test
    fun encodedIntegersTakeTheirLengthFromTheLeadingBit() {
        // In 0x40 the first set bit is second from the top, so the value spans two bytes, and
        // 0x4002 without that marker bit is 2. The byte 0x81 then marks a one-byte value of 1.
        val bytes = byteArrayOf(0x40, 0x02, 0x81.toByte())
        var peeked = 0
        val input = object : ExtractorInput {
            override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
                System.arraycopy(bytes, peeked, target, offset, length)
                peeked += length
                return true
            }
        }
        val reader = TypedBuffer(4)
        assertEquals(2L, reader.readEncodedLongFromSource(input))
        assertEquals(1L, reader.readEncodedLongFromSource(input))
        assertEquals(3, reader.count)
        // The unfilled zero bytes contain no marker bit, so no length can be read and
        // Long.MIN_VALUE is returned.
        assertEquals(Long.MIN_VALUE, TypedBuffer(4).readEncodedLongFromSource(object : ExtractorInput {
            override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean) = true
        }))
    }

    @Test
    fun theIntStackGrowsWhenFull() {
        val stack = TypedBuffer(1)
        repeat(11) { stack.push(it) }
        // Eleven pushes leave a 20-slot array, and the pops come back last in, first out.
        assertEquals(20, (stack.value as IntArray).size)
        assertEquals(10, stack.pop())
        assertEquals(9, stack.pop())
    }
}
