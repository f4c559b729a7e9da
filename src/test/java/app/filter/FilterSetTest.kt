/*
 * Checks that applied rules leave a set without duplicates: ads is removed by !ads, default
 * survives !default, and video is added.
 */
package app.filter

import org.junit.Assert.assertEquals
import org.junit.Test

class FilterSetTest {
    @Test
    fun rulesAddAndRemoveNamesButNeverDefault() {
        val filters = FilterSet(arrayListOf("default", "ads", "ads"))
        filters.applyRule("&video")
        filters.applyRule("!ads")
        filters.applyRule("!default")
        filters.applyRule("video")
        assertEquals(setOf("default", "video"), filters.items)
    }
}
