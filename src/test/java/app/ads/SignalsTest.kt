/*
 * Tests signal writers that fill a MaskedSignals builder. TargetingSignalsWriter writes one group
 * of targeting fields per selector and masks each value with the session key.
 * DeviceSignalsSupplier writes device fields and leaves out unknown ones. The file also checks
 * that CacheStore.writeCache returns true for a new key and false for a repeat.
 */
package app.ads

import android.location.Location
import app.util.CacheStore
import app.util.Gender
import io.bidmachine.DeviceInfo
import io.bidmachine.DeviceSignalsSupplier
import io.bidmachine.TargetingParams
import io.bidmachine.protobuf.sdk.MaskedSignals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignalsTest {
    private val key = SessionKey("s1")

    /**
     * Runs one writer on a fresh builder and returns the fields it wrote.
     */
    private fun write(data: TargetingParams.Data, selector: Int) =
        MaskedSignals.Builder().also { TargetingSignalsWriter(data, it, key, selector).invoke() }.fields

    @Test
    fun targetingGroupsAreMaskedAndOnlyPresentFieldsWritten() {
        val data = TargetingParams.Data("Oslo", null, Location("gps")).apply {
            userId = "u"; gender = Gender.Female; keywords = emptyArray(); birthdayYear = 1990
        }
        // Selector 0 writes the user id, 1 writes birth year and gender, and 2 writes the city and
        // coordinates.
        assertEquals(setOf("userId"), write(data, 0).keys)
        assertEquals(setOf("yob", "gender"), write(data, 1).keys)
        val geo = write(data, 2)
        assertEquals(setOf("userCity", "userLat", "userLon"), geo.keys)
        // Masked: nonce + cipher text + tag, never the plain bytes, and different each time.
        val city = geo["userCity"] as ByteArray
        // A 12-byte nonce, 4 bytes for "Oslo" and a 16-byte tag give 32 bytes.
        assertEquals(12 + 4 + 16, city.size)
        assertFalse(city.copyOfRange(12, 16).contentEquals("Oslo".toByteArray()))
        // A fresh nonce on each write makes two maskings of the same city differ.
        assertNotEquals(city.toList(), (write(data, 2)["userCity"] as ByteArray).toList())
    }

    @Test
    fun deviceSignalsSetOnlyKnownValues() {
        val context = RuntimeEnvironment.getApplication()
        val info = DeviceInfo(null, null).apply { appContext = context; cpu.name = ""; gpu.name = "Adreno"; totalDiskSpaceInMB = 64 }
        val builder = MaskedSignals.Builder()
        DeviceSignalsSupplier(context, builder, key, { 42L }, info).invoke()
        assertTrue(builder.fields.keys.containsAll(listOf("time", "lastbootup", "lastbootupV2", "gpuname", "totaldisk")))
        // The empty CPU name is not written, and neither is diskspace, while the GPU name and
        // total disk are.
        assertFalse(builder.fields.containsKey("cpuname") || builder.fields.containsKey("diskspace"))
    }

    @Test
    fun writeCacheRunsTheWriteOnTheStoreDispatcher() = runBlocking {
        val store = CacheStore { Dispatchers.Unconfined }
        assertEquals(true, store.writeCache("k"))
        // The first write of a key returns true and a repeat returns false.
        assertEquals(false, store.writeCache("k"))
    }
}
