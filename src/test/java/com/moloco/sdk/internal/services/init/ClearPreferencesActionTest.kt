/*
 * Runs the clear-preferences suspend lambda on Robolectric shared preferences named "moloco". It
 * checks that a normal run returns Unit and removes every key, and that a failed Result passed to
 * invokeSuspend is rethrown before any preference is removed.
 */
package com.moloco.sdk.internal.services.init

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClearPreferencesActionTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("moloco", Context.MODE_PRIVATE)

    @Test
    fun clearsEveryPreference() {
        prefs.edit().putString("initData", "x").putInt("restriction_mode", 1).commit()
        // Passing nulls as the argument and continuation runs the lambda straight through, so it
        // finishes without suspending and returns Unit.
        assertSame(Unit, ClearPreferencesAction(PreferencesHolder(prefs), null).invoke(null, null))
        assertTrue(prefs.all.isEmpty())
    }

    @Test
    fun aFailedResultIsThrownBeforeAnyPreferenceIsTouched() {
        prefs.edit().putString("initData", "x").commit()
        // Result.Failure is internal to the Kotlin standard library, so it is created by
        // reflection to feed a failed result into invokeSuspend.
        val failure = Class.forName("kotlin.Result\$Failure").getConstructor(Throwable::class.java)
            .newInstance(IllegalStateException("init failed"))
        val thrown = runCatching { ClearPreferencesAction(PreferencesHolder(prefs), null).invokeSuspend(failure) }
        assertEquals("init failed", thrown.exceptionOrNull()?.message)
        // The exception thrown is the one inside the failure, and "initData" is still there, so
        // the failure is checked before the preferences are edited.
        assertEquals("x", prefs.getString("initData", null))
    }
}
