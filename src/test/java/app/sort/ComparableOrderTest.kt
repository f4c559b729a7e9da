/*
 * Checks ComparableOrder. ascending sorts in natural order, while an instance built with 5 sorts
 * in reverse. reversed() returns the shared opposite instance, so ascending and descending map
 * onto each other, and an instance built with 7 reverses to ascending.
 */
package app.sort

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ComparableOrderTest {
    @Test
    fun sortsNaturallyOrReversedAndReversesToTheSharedOpposite() {
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(ComparableOrder.ascending))
        assertEquals(listOf("c", "b", "a"), listOf("b", "c", "a").sortedWith(ComparableOrder(5)))
        assertSame(ComparableOrder.descending, ComparableOrder.ascending.reversed())
        assertSame(ComparableOrder.ascending, ComparableOrder(7).reversed())
    }
}
