/*
 * Tests ViewUtils under Robolectric: cursor column lookup, reflective field paths, accessibility
 * flags on a CheckableImageButton, raw view flags and transition alpha, and the label and role
 * kept by clickableCta.
 */
package app.util

import android.database.MatrixCursor
import android.view.View
import com.google.android.material.internal.CheckableImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun columnIsFoundByPlainOrQuotedNameElseNamedInTheError() {
        val cursor = MatrixCursor(arrayOf("name", "`id`"))
        assertEquals(0, ViewUtils.getColumnIndexOrThrow(cursor, "name"))
        // The second column is named in backquotes, so finding "id" shows that quoted names are
        // matched too.
        assertEquals(1, ViewUtils.getColumnIndexOrThrow(cursor, "id"))
        try {
            ViewUtils.getColumnIndexOrThrow(cursor, "age")
            throw AssertionError("no exception")
        } catch (e: IllegalArgumentException) {
            // The message lists every column exactly as the cursor names it, backquotes kept,
            // joined by comma and space.
            assertEquals("column 'age' does not exist. Available columns: name, `id`", e.message)
        }
    }

    /**
     * label is private and next may be null, so getFieldPath must read private fields and stop
     * when a step yields null.
     */
    private class Node(val next: Node?, private val label: String)

    @Test
    fun fieldPathReadsPrivateAndInheritedFieldsAndStopsAtNull() {
        val chain = Node(Node(null, "inner"), "outer")
        assertEquals("inner", ViewUtils.getFieldPath(chain, arrayOf("next", "label")))
        assertEquals(null, ViewUtils.getFieldPath(chain, arrayOf("next", "next", "label")))
        // mContext is declared by View, a superclass of the button.
        assertEquals(context, ViewUtils.getFieldPath(CheckableImageButton(context), arrayOf("mContext")))
    }

    @Test
    fun iconAccessibilityFollowsItsListeners() {
        val icon = CheckableImageButton(context)
        ViewUtils.updateIconAccessibility(icon, View.OnLongClickListener { true })
        assertEquals(listOf(true, false, true), listOf(icon.isFocusable, icon.isClickable, icon.isLongClickable))
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.importantForAccessibility)

        icon.setOnClickListener {}
        // With a click listener now set on the icon and a null long-click listener, clickable and
        // long-clickable swap while focusable stays true.
        ViewUtils.updateIconAccessibility(icon, null)
        assertEquals(listOf(true, true, false), listOf(icon.isFocusable, icon.isClickable, icon.isLongClickable))
    }

    @Test
    fun viewFlagsAndTransitionAlphaAreSetDirectly() {
        val utils = object : ViewUtils() {}
        val view = View(context)
        utils.setViewFlagsRaw(view, View.INVISIBLE)
        assertEquals(View.INVISIBLE, view.visibility)

        utils.setViewAlpha(view, 0.25f)
        assertEquals(0.25f, utils.getViewAlpha(view))
        // Transition alpha is kept apart from alpha: setting it to 0.25 leaves view.alpha at 1.
        assertEquals(1f, view.alpha)
    }

    @Test
    fun ctaClickableDropsLabelAndRoleByDefaultsBits() {
        val modifier = object : W.j_2 {}
        val role = u0.e_2()
        // cta unwraps the Te.a_2.Combined result of clickableCta to its inner L.u_2 to read back
        // the label and role.
        fun cta(defaults: Int) = (ViewUtils.clickableCta(modifier, role, object : Re.a_2<Any?> { override fun invoke(): Any? = null }, defaults) as Te.a_2.Combined).inner as L.u_2
        // defaults bit 2 drops the label and bit 4 the role; 6 sets both bits, so both go, while 0
        // keeps both.
        assertEquals(listOf("CTA", role), cta(0).let { listOf(it.label, it.role) })
        assertEquals(listOf(null, role), cta(2).let { listOf(it.label, it.role) })
        assertEquals(listOf("CTA", null), cta(4).let { listOf(it.label, it.role) })
        assertFalse(cta(6).label != null || cta(6).role != null)
    }
}
