/*
 * Checks two uses of ChannelHandler. As a header list, raw "name:value" lines split at the first
 * colon past index 0, names match in any case and the last value wins. As a consent record, its
 * string form keeps a fixed place for each consent type.
 */
package app.bridge

import com.google.android.gms.measurement.internal.zzjj
import consent.ConsentSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.EnumMap

class ChannelHandlerRulesTest {
    @Test
    fun headerLinesSplitAtTheFirstColonAfterTheStartAndLastValueWins() {
        val headers = ChannelHandler(15)
        headers.addParsedPair(":authority:example.com")
        headers.addParsedPair(":path-only")
        headers.addParsedPair("no-colon")
        headers.addAttribute("Accept", "  text/html ")
        headers.appendPair("accept", "*/*")
        assertEquals("example.com", headers.findValue(":authority"))
        // Both ":path-only" and "no-colon" end up under the empty name, and the later one wins.
        assertEquals("no-colon", headers.findValue(""))
        assertEquals("*/*", headers.findValue("ACCEPT"))

        headers.removeValues("Accept")
        assertNull(headers.findValue("accept"))
        // Removing "Accept" drops both the "Accept" and "accept" pairs, and the rest keep
        // insertion order as flat name, value pairs.
        assertEquals(listOf(":authority", "example.com", "", "path-only", "", "no-colon"), headers.buildHeaders().namesAndValues.toList())
        assertThrows(IllegalArgumentException::class.java) { headers.addAttribute("Bad Name", "x") }
        assertThrows(IllegalArgumentException::class.java) { headers.addAttribute("X", "line\nbreak") }
    }

    @Test
    fun consentStringListsEachTypeInOrderWithUnsetForMissing() {
        val consent = ChannelHandler(28)
        consent.putStatusFromCode(zzjj.ANALYTICS_STORAGE, -20)
        consent.putStatusFromCode(zzjj.AD_USER_DATA, 30)
        consent.putStatusFromCode(zzjj.AD_PERSONALIZATION, 99)
        assertEquals("10540", consent.toString())

        val statuses = EnumMap<zzjj, ConsentSource>(zzjj::class.java).apply { put(zzjj.AD_STORAGE, ConsentSource.TCF) }
        // The constructor copies the map: changing AD_STORAGE to API afterwards still leaves TCF
        // in the copy.
        val copy = ChannelHandler(statuses)
        statuses[zzjj.AD_STORAGE] = ConsentSource.API
        assertEquals("17000", copy.toString())
    }
}
