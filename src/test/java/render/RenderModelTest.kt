/*
 * Unit tests for small render model types: BitReader's bit order and its failure behaviour, Edge
 * mirroring, Action equality and toString, MutableRect intersection, MutableRange encoding and
 * WebViewRequest defaults.
 */
package render

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RenderModelTest {
    @Test
    fun bitReaderReadsMostSignificantFirstAndFailsWithoutMoving() {
        // Reading starts at index 0 of "10X1"; readBits(2) takes "10" most significant bit first,
        // giving 2.
        val reader = BitReader(0, "10X1", 1)
        assertEquals(2, reader.readBits(2))
        // Any character other than '1' reads as 0.
        assertFalse(reader.readBit())
        // Only one bit is left, so asking for two throws and the position stays at 3, which leaves
        // the last bit still readable.
        assertThrows(IllegalArgumentException::class.java) { reader.readBits(2) }
        assertEquals(3, reader.position)
        assertTrue(reader.readBit())
        // The first argument is where reading starts.
        assertEquals(3, BitReader(1, "0110", 2).readBits(2))
    }

    @Test
    fun edgesMirrorAndActionsCompareByTypeTitleAndData() {
        // Applying opposite twice gives back every edge.
        for (edge in Edge.values()) assertEquals(edge, edge.opposite().opposite())
        assertEquals(Edge.Right, Edge.Left.opposite())
        assertEquals(Edge.Bottom, Edge.Top.opposite())

        val copy = Action(2, "Copy", "id-1", null)
        assertEquals(copy, Action(2, "Copy", "id-1", null))
        assertEquals(copy.hashCode(), Action(2, "Copy", "id-1", null).hashCode())
        assertNotEquals(copy, Action(1, "Copy", "id-1", null))
        assertEquals("Action(type=COPY_TO_CLIPBOARD, title=Copy, data=id-1)", copy.toString())
        assertEquals("Action(type=REDIRECT, title=Open, data=https://x)", Action(1, "Open", "https://x", null).toString())
    }

    @Test
    fun rectsIntersectAndRangesEncodeTheirEnd() {
        val rect = MutableRect().apply { right = 10f; bottom = 10f }
        // Intersecting (0, 0, 10, 10) with (5, 5, 20, 20) leaves (5, 5, 10, 10).
        rect.intersect(5f, 5f, 20f, 20f)
        assertEquals("MutableRect(5.0, 5.0, 10.0, 10.0)", rect.toString())
        // The new rect starts at x = 12, right of the current right edge at 10, so the result is
        // empty.
        rect.intersect(12f, 0f, 30f, 30f)
        assertTrue(rect.isEmpty())

        // The expected codes depend on the third constructor argument as well as the end, and
        // toString shows only start and end.
        assertEquals(11, MutableRange(0, 5, 7).encode())
        assertEquals(1073741824, MutableRange(0, 22, 2).encode())
        assertEquals(0, MutableRange(0, 6, 3).encode())
        assertEquals("MutableRange(start=3, end=9)", MutableRange(3, 9, 11).toString())
    }

    @Test
    fun webViewRequestsGetTheDefaultCloseLabelUnlessFlagged() {
        // With flags 0 the close label defaults to "close", and the name is lowercased into
        // normalizedName.
        val request = WebViewRequest(null, "Banner_Top", null, null, null, 0)
        assertEquals("close", request.closeLabel)
        assertEquals(null, request.baseUrl)
        assertEquals("banner_top", request.normalizedName)
        // Flag value 16 suppresses the default close label.
        assertEquals(null, WebViewRequest(null, "b", null, null, null, 16).closeLabel)
    }
}
