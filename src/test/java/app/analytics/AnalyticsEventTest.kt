/*
 * Checks that AnalyticsEvent behaves as a value: two events are equal, and share a hash code, only
 * when both the name and the parameter map match, an event is never equal to null, and toString
 * prints the name and parameters in data-class form.
 */
package app.analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AnalyticsEventTest {
    @Test
    fun eventsAreEqualByNameAndParameters() {
        val event = AnalyticsEvent("level_up", mapOf("level" to 3))
        assertEquals(AnalyticsEvent("level_up", mapOf("level" to 3)), event)
        assertEquals(AnalyticsEvent("level_up", mapOf("level" to 3)).hashCode(), event.hashCode())
        assertNotEquals(AnalyticsEvent("level_up", mapOf("level" to 4)), event)
        assertNotEquals(AnalyticsEvent("level_down", mapOf("level" to 3)), event)
        assertNotEquals(event, null)
        assertEquals("AnalyticsEvent(name=level_up, parameters={level=3})", event.toString())
    }
}
