/*
 * Gathers implementations of several interfaces in one class whose only state is the id given at
 * construction. Most overrides give fixed answers: the seek, timestamp and track-ending callbacks
 * do nothing, a and b return -1, and the seek-map and track factories return new objects built
 * from constants. d picks a codec adapter according to v_2.a, both font methods share
 * createTypeface, and zza dispatches on id. The companion keeps fifteen shared instances along
 * with header and response helpers.
 */
package app.media

import android.graphics.Typeface
import android.os.Build
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqr
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import q6.v_2

class ProviderHolder(val id: Int) : B0.s_2, C5.m_2, Gd.o_2, L5.h_2, O5.j_2, P2.d_2, Q6.m_2 {
    private fun ignoreSeekPosition(position: Long) = Unit
    private fun ignoreTimestamp(timeUs: Long) = Unit
    override fun n(seekMap: C5.u_2) = Unit
    override fun endTracks() = Unit

    override fun a(input: C5.h_2) = -1L

    override fun b(input: u2.j_2) = -1L

    override fun createSeekMap_2() = C5.o_2(-9223372036854775807L)

    override fun createSeekMap_3() = u2.q_2(-9223372036854775807L)

    override fun startSeek(position: Long) = Unit

    /**
     * When v_2.a is below Build.VERSION_CODES.S the work goes to l8.d_2(13, false). Otherwise a
     * T3.e_2 is built from two O5.b_2 values. Both use the same track type and differ only in
     * their second argument, 0 and then 1. They are stored in its fields b and c before its d is
     * called with the configuration.
     */
    override fun d(configuration: O5.i_2): O5.k {
        // The condition equals v_2.a < S, so only S and above reach the asynchronous branch.
        return if (v_2.a < Build.VERSION_CODES.M || v_2.a < Build.VERSION_CODES.S) l8.d_2(13, false).d(configuration)
        else {
            val trackType = q6.k.f(configuration.c.m)
            q6.a_2.u("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + v_2.v(trackType))
            val callbackThreadSupplier = O5.b_2(trackType, 0)
            val queueingThreadSupplier = O5.b_2(trackType, 1)
            val asyncAdapterFactory = T3.e_2()
            asyncAdapterFactory.b = callbackThreadSupplier
            asyncAdapterFactory.c = queueingThreadSupplier
            asyncAdapterFactory.d(configuration)
        }
    }

    /**
     * A new C5.j_2 is returned for every call, whatever id and type are passed.
     */
    override fun track_2(id: Int, type: Int) = C5.j_2()

    /**
     * Every call answers b(null) on the result, so a result that is not an Fd.k throws
     * ClassCastException.
     */
    override fun onMethodCall(call: Gd.n_2, result: Gd.p_2) = (result as Fd.k).b(null)

    override fun f(weight: B0.n_2, style: Int) = createTypeface(null, weight, style)

    // style 0 is normal, 1 is italic
    fun createTypeface(name: String?, weight: B0.n_2, style: Int): Typeface {
        // Only style 0 with weight B0.n_2.e and a null or empty name returns the shared
        // Typeface.DEFAULT. Any other combination builds a new Typeface below.
        if (style == 0 && weight == B0.n_2.e && (name == null || name.isEmpty())) return Typeface.DEFAULT
        // A null name starts from Typeface.DEFAULT. An empty name that missed the shortcut goes to
        // Typeface.create with an empty family name.
        val baseTypeface = if (name == null) Typeface.DEFAULT else Typeface.create(name, Typeface.NORMAL)
        // The numeric weight comes from weight.b, and only style 1 turns on italic, so style 2
        // gives an upright face. This three-argument Typeface.create overload exists only from API
        // level 28.
        return Typeface.create(baseTypeface, weight.b, style == 1)
    }

    override fun h(name: B0.o_2, weight: B0.n_2, style: Int) = createTypeface(name.name, weight, style)

    override fun zza(): Any {
        // Ids 19, 20 and 24 are narrowed with toInt(). Every id outside 15 to 28, including 29 and
        // the 0 of a plain ProviderHolder(0), falls through to zzoy.zzF().
        return when (id) {
            15 -> zzpe.zza()
            16 -> zzpt.zza()
            17 -> zzql.zzd()
            18 -> zzqr.zza()
            19 -> zzoy.zzal().toInt()
            20 -> zzoy.zzaq().toInt()
            21 -> zzoy.zzn()
            22 -> zzoy.zzT()
            23 -> zzoy.zzJ()
            24 -> zzoy.zzP().toInt()
            25 -> zzoy.zzR()
            26 -> zzoy.zzf()
            27 -> zzoy.zzah()
            28 -> zzoy.zzz()
            else -> zzoy.zzF()
        }
    }

    /**
     * An IOException from connection.inputStream or from a read reaches the caller only after the
     * finally block has tried to close both streams.
     */
    @Throws(IOException::class)
    fun readResponseBody(connection: HttpURLConnection): String {
        // Both streams are nullable and declared outside try, so the finally block can close
        // whichever one was opened before a failure.
        var inputStream: InputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            inputStream = connection.inputStream
            outputStream = ByteArrayOutputStream()
            var byteRead: Int
            val buffer = ByteArray(1024)
            // Each pass copies exactly byteRead bytes, and the loop stops when read returns 0 or
            // -1. UTF-8 decoding happens once at the end, so a character split across two
            // 1024-byte chunks still decodes whole.
            while (inputStream.read(buffer).also { byteRead = it } > 0) {
                outputStream.write(buffer, 0, byteRead)
            }
            return outputStream.toByteArray().toString(StandardCharsets.UTF_8)
        } finally {
            // Failures while flushing or closing are ignored
            try {
                outputStream?.flush()
            } catch (ignored: Throwable) {
            }
            try {
                outputStream?.close()
            } catch (ignored: Throwable) {
            }
            try {
                inputStream?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * The shared instances differ only by id, 15 through 29 in declaration order, and the id
     * selects the zza branch. The last one, 29, reaches the else case.
     */
    companion object {
        @JvmField val boolFlagOne = ProviderHolder(15)
        @JvmField val boolFlagTwo = ProviderHolder(16)
        @JvmField val listFlagOne = ProviderHolder(17)
        @JvmField val listFlagTwo = ProviderHolder(18)
        @JvmField val intFlagOne = ProviderHolder(19)
        @JvmField val intFlagTwo = ProviderHolder(20)
        @JvmField val listFlagThree = ProviderHolder(21)
        @JvmField val listFlagFour = ProviderHolder(22)
        @JvmField val listFlagFive = ProviderHolder(23)
        @JvmField val intFlagThree = ProviderHolder(24)
        @JvmField val listFlagSix = ProviderHolder(25)
        @JvmField val listFlagSeven = ProviderHolder(26)
        @JvmField val listFlagEight = ProviderHolder(27)
        @JvmField val listFlagNine = ProviderHolder(28)
        @JvmField val listFlagTen = ProviderHolder(29)

        /**
         * Returns false for the eight listed hop-by-hop headers, compared ignoring case, and true
         * otherwise. For example "keep-alive" gives false, "Content-Type" gives true, and null
         * gives true because no comparison matches null.
         */
        @JvmStatic
        fun isEndToEndHeader(header: String?) = !"Connection".equals(header, ignoreCase = true) &&
                !"Keep-Alive".equals(header, ignoreCase = true) &&
                !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                !"TE".equals(header, ignoreCase = true) &&
                !"Trailers".equals(header, ignoreCase = true) &&
                !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                !"Upgrade".equals(header, ignoreCase = true)

        // Returns a copy of the response without its body, or the response itself when it has none
        @JvmStatic
        fun clearResponseBody(response: Gf.L_2?) = if (response?.h != null) response.k().apply { g = null }.a() else response
    }
}
