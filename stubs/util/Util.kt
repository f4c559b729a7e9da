// Stand-in for the media player's Util (renamed): the SDK level and xs:dateTime parsing to epoch milliseconds.
package util

import java.io.IOException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

object Util {
    @JvmField val SDK_INT = android.os.Build.VERSION.SDK_INT

    /** A time without a zone is read as UTC; text that is no xs:dateTime throws an IOException. */
    @JvmStatic fun parseDateTime(value: String?): Long {
        val text = value?.trim() ?: throw IOException("Invalid date/time format: null")
        return try {
            OffsetDateTime.parse(text).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli()
            } catch (e2: DateTimeParseException) {
                throw IOException("Invalid date/time format: $text", e2)
            }
        }
    }
}
