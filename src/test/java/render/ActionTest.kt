/*
 * Pins Action's toString, which shows type 1 as REDIRECT, type 2 as COPY_TO_CLIPBOARD and any
 * other type as null. It also pins equals and hashCode, which ignore the icon bitmap.
 */
package render

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionTest {
    @Test
    fun typeNamesAndEqualityIgnoreTheIcon() {
        assertEquals("Action(type=REDIRECT, title=Open, data=u)", Action(1, "Open", "u", null).toString())
        assertEquals("Action(type=COPY_TO_CLIPBOARD, title=Copy, data=id)", Action(2, "Copy", "id", null).toString())
        assertEquals("Action(type=null, title=X, data=d)", Action(3, "X", "d", null).toString())

        // A 1x1 bitmap is enough to give the action a non-null icon.
        val icon = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
        val plain = Action(1, "Open", "u", null)
        val withIcon = Action(1, "Open", "u", icon)
        assertEquals(plain, withIcon)
        assertEquals(plain.hashCode(), withIcon.hashCode())
        assertNotEquals(plain, Action(2, "Open", "u", null))
        // Differing types must give differing hash codes here, so the hash takes the type into
        // account.
        assertNotEquals(plain.hashCode(), Action(2, "Open", "u", null).hashCode())
    }
}
