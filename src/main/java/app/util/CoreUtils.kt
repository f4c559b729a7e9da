/*
 * Groups static helpers: view ancestry checks, tag building and gated logging, charset conversion
 * of buffers, removal of sync triggers from a database, reading a manifest flag, and choosing
 * kotlinx.serialization serializers. Both logging helpers go through tagFor, so every tag carries
 * the same prefix and is cut to 23 characters below API 26. serializerFor first tries the built-in
 * collection, map and tuple shapes and otherwise falls back to Z_2.d. typeArgumentSerializers
 * builds the argument serializers that serializerFor expects, in the order of the type's
 * arguments. The companion keeps no state, and subclasses only supply handleItems.
 */
package app.util

import De.s_2
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.ArrayList
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import ne.M_2
import uf.C_2
import uf.P_2
import uf.Z_2
import uf.c_2
import uf.g0_2
import uf.h0_2
import uf.p0_2

abstract class CoreUtils {
    companion object {
        /**
         * Walks up the parent chain recursively and returns true as soon as an ancestor equals
         * parent. The first parent that is not a ViewGroup gives false, as does a detached view
         * whose parent is null.
         */
        fun isDescendantOf(view: View, parent: ViewGroup): Boolean {
            val viewParent = view.getParent()
            return if (viewParent is ViewGroup) (viewParent == parent || isDescendantOf(
                viewParent,
                parent
            )) else false
        }

        fun createName(name: String): String {
            return tagFor(name)
        }

        /**
         * String.format runs only after the debug check passes, so a disabled tag costs no
         * formatting. arg fills the single placeholder in format.
         */
        fun logDebug(tag: String, format: String, arg: Any?) {
            val resolvedTag = tagFor(tag)
            if (!Log.isLoggable(
                    resolvedTag,
                    Log.DEBUG
                )
            ) {
                return
            }
            val message = String.format(format, arg)
            Log.d(resolvedTag, message)
        }

        /**
         * Reads the whole source into a String. The builder capacity is the buffer's d value
         * clamped to Int.MAX_VALUE, so a value of 5_000_000_000 becomes 2_147_483_647 rather than
         * wrapping negative in toInt.
         */
        fun decodeBuffer(decoder: CharsetDecoder, source: nf.i_2): String {
            val capacity = Math.min(
                Int.MAX_VALUE.toLong(), source.buffer.d
            ).toInt()
            val stringBuilder = StringBuilder(capacity)
            val charset = decoder.charset()
            // The charset UTF-8 has its own read path. Any other charset is read as bytes and
            // decoded with the decoder's charset.
            if (charset == Charsets.UTF_8) {
                val value = nf.j_2.g(source)
                stringBuilder.append(value)
            } else {
                M_2.j(source)
                // The bytes are decoded through String's charset constructor. That constructor
                // replaces malformed input instead of applying the decoder's own error settings.
                val bytes = nf.j_2.f(source, -1)
                of.a_2.d
                val chunk = String(bytes, decoder.charset())
                stringBuilder.append(chunk)
            }
            return stringBuilder.toString()
        }

        /**
         * Collects every trigger name first and drops the matching ones afterwards, so no DROP
         * runs while the sqlite_master cursor is open. use closes that cursor even if reading
         * fails.
         */
        fun dropFtsSyncTriggers(database: r3.b_2) {
            val triggerNames = buildList {
                database.p("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.moveToNext()) {
                        add(cursor.getString(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    // IF EXISTS turns a trigger that is already gone into a no-op rather than an
                    // error.
                    database.l("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        /**
         * Uses the same gate as logDebug, at ERROR level, and sends the throwable's stack trace
         * along with the message.
         */
        fun logError(tag: String, message: String, throwable: Exception) {
            val resolvedTag = tagFor(tag)
            if (!Log.isLoggable(
                    resolvedTag,
                    Log.ERROR
                )
            ) {
                return
            }
            Log.e(resolvedTag, message, throwable)
        }

        /**
         * Encodes text from start up to end by repeatedly encoding the rest of the range and
         * appending the bytes. An empty or reversed range returns an empty instance without
         * touching the encoder. Example: for "abc" with start 0 and end 3, one pass yields 3
         * bytes, current becomes 3 and the loop stops.
         */
        fun encodeChunks(
            encoder: CharsetEncoder,
            text: String,
            start: Int,
            end: Int
        ): nf.a_2 {
            if (start >= end) {
                return nf.a_2()
            }

            var current = start
            val encoded = nf.a_2()
            do {
                val bytes = ViewUtils.encodeRange(encoder, text, current, end)
                encoded.l(bytes.size, bytes)
                if (bytes.size < 0) {
                    throw IllegalStateException("Check failed.")
                }

                current += bytes.size
            }
            while (current < end)
            return encoded
        }

        /**
         * Example below API 26: the name "Uploader.Worker.Scheduler" yields
         * "TRuntime.Uploader.Worke". That is 9 prefix characters plus 14 of the name, 23 in all.
         * From API 26 the full string is kept.
         */
        fun tagFor(name: String): String {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val combined = "TRuntime.".plus(name)
                return if (combined.length > 23) combined.substring(0, 23) else combined
            }
            return "TRuntime.".plus(name)
        }

        /**
         * Reads a boolean meta-data entry from the application's manifest. A missing bundle or
         * missing entry gives false, and so does a failed package lookup, which is also logged.
         */
        fun isContentSizingEnabled(context: Context): Boolean {
            val applicationContext = context.applicationContext
            return try {
                val packageManager = applicationContext.packageManager
                val metadata = packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
                metadata?.getBoolean(
                    "io.flutter.embedding.android.EnableContentSizing",
                    false
                ) ?: false
            } catch (error: PackageManager.NameNotFoundException) {
                Log.e("ContentSizingFlag", "Could not get metadata")
                false
            }
        }

        /**
         * Matches the classifier exactly. The list, hash-set, set, hash-map, map, entry, pair and
         * triple branches pass the argument serializers in order, together with an integer that
         * differs per branch. argSerializers must hold as many entries as the chosen branch reads,
         * or indexing throws. A null result from any branch goes to Z_2.d with all argument
         * serializers.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerFor(
            classifier: KClass<*>,
            argSerializers: ArrayList<KSerializer<*>>,
            eraseType: Re.a_2<Any?>
        ): KSerializer<*>? {
            val serializer: KSerializer<*>? = when (classifier) {
                Collection::class, List::class,
                MutableList::class, java.util.ArrayList::class -> {
                    c_2(
                        argSerializers[0],
                        0
                    )
                }

                java.util.HashSet::class -> {
                    c_2(
                        argSerializers[0],
                        1
                    )
                }

                Set::class, MutableSet::class,
                java.util.LinkedHashSet::class -> {
                    c_2(
                        argSerializers[0],
                        2
                    )
                }

                java.util.HashMap::class -> {
                    C_2(
                        argSerializers[0],
                        argSerializers[1],
                        0
                    )
                }

                Map::class, MutableMap::class,
                java.util.LinkedHashMap::class -> {
                    C_2(
                        argSerializers[0],
                        argSerializers[1],
                        1
                    )
                }

                Map.Entry::class ->
                    P_2(
                        argSerializers[0],
                        argSerializers[1],
                        0
                    )

                Pair::class ->
                    P_2(argSerializers[0], argSerializers[1], 1)

                Triple::class ->
                    p0_2(argSerializers[0], argSerializers[1], argSerializers[2])

                else -> {
                    // eraseType is invoked only for array classifiers, and its result must be a
                    // KClass or the cast throws.
                    if (classifier.java.isArray) {
                        val elementClass = eraseType.invoke() as KClass<Any>
                        h0_2(elementClass, argSerializers[0])
                    } else {
                        null
                    }
                }
            }
            return serializer ?: Z_2.d(
                classifier,
                *argSerializers.toTypedArray<KSerializer<*>>()
            )
        }

        /**
         * Chains a z.C_2 built from properties and enabled onto instance through Te.a_2.k. The
         * clickable helpers in ViewUtils use the same call.
         */
        fun withProperties(
            instance: W.j_2,
            enabled: Boolean,
            properties: Re.e_2<Any?, Any?>
        ): W.j_2 {
            return Te.a_2.k(instance, z.C_2(3, properties, enabled))
        }

        /**
         * Calls ne.c_2.j with true as the last argument. On null, it looks up the classifier of
         * type and passes it to Z_2.j. The method then ends in a NullPointerException if that call
         * returns.
         */
        fun serializerForType(module: SerializersModule, type: KType): KSerializer<*> {
            val serializer = ne.c_2.j(module, type, true)
            if (serializer == null) {
                val classifier = Z_2.i(type)
                Z_2.j(classifier)
                throw NullPointerException()
            }
            return serializer
        }

        /**
         * Consults the g0_2.a map only when Z_2.d returns null. A class found in neither place
         * gives null.
         */
        fun builtinSerializer(classifier: KClass<*>): KSerializer<*>? {
            return Z_2.d(classifier) ?: g0_2.a.get(classifier) as KSerializer<*>?
        }

        /**
         * With throwing set, each argument goes through serializerForType, so an unresolved
         * argument throws. Otherwise ne.c_2.j is called with false, and the first null makes the
         * method return null instead of a partial list. In both paths the results keep the order
         * of arguments.
         */
        fun typeArgumentSerializers(
            module: SerializersModule,
            arguments: List<KType>,
            throwing: Boolean
        ): ArrayList<KSerializer<*>>? {
            if (throwing) {
                return arguments.mapTo(ArrayList(s_2.b0(arguments, 10))) { serializerForType(module, it) }
            }
            val resolved = ArrayList<KSerializer<*>>(s_2.b0(arguments, 10))
            val iterator = arguments.iterator()
            while (iterator.hasNext()) {
                val serializer = ne.c_2.j(module, iterator.next(), false) ?: return null
                resolved.add(serializer)
            }
            return resolved
        }
    }

    abstract fun handleItems(value: ArrayList<Any?>)
}
