/*
 * A zero-argument function that picks one of thirty bodies by kind, applies it to payload and
 * returns what that body produces. The result may be a new object, a computed value, a log string,
 * or Unit when a body runs only for its side effects. Each body casts payload to its own type, so
 * a mismatched kind and payload fails with ClassCastException on invoke. The bodies share no state
 * with one another. The final branch, reached by any kind above 28, gathers class-path roots from
 * a class loader and reads the central directory of each jar it finds.
 */
package ad.render

import android.content.res.Configuration
import android.os.Build
import android.os.Parcelable
import android.util.SparseArray
import android.view.inputmethod.BaseInputConnection
import android.webkit.ConsoleMessage
import app.ads.ConsentData
import app.ads.ScopeConfig
import app.cache.DiskStats
import app.callbacks.Version
import app.controls.ControlsBinder
import app.controls.ControlsPresenter
import app.dispatch3.DispatchHolder
import app.filter.FilterSet
import app.logging.Logger
import app.media.MediaLoader
import app.platform.Api31Helper
import app.platform.JsonParser
import app.platform.ServiceStatus
import app.platform.ServiceStatusProvider
import app.provider.LazyProvider
import app.threading.MainThread
import app.ui.listeners.InsetsDispatcher
import app.ui.widget.AdDialog
import render.AdMarkup
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.URI
import java.security.cert.X509Certificate
import java.text.BreakIterator
import java.util.HashMap
import java.util.LinkedHashSet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Function whose body is selected by [kind] and applied to [payload].
 */
class DispatchFunction(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val request = payload as AdMarkup
            FilterSet(request.filters)
        }
        1 -> {
            val value = payload as Version
            // Packs the three parts into one number: major goes in bits 64 and up, minor in bits
            // 32 to 63, and patch below that. For example, 1.2.3 gives 1·2^64 + 2·2^32 + 3. While
            // minor and patch are non-negative and below 2^32, numeric order matches version
            // order.
            BigInteger.valueOf(value.major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(value.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(value.patch.toLong()))
        }
        2 -> {
            val value = payload as T3.n_2
            BaseInputConnection(value.c as r0.n_2, false)
        }
        3 -> {
            val value = payload as ServiceStatusProvider
            // There are three outcomes. No service gives UNAVAILABLE. A service on API 31 (S) or
            // later is resolved by the helper with the payload's context. A service on an older
            // release gives UNSUPPORTED.
            if (value.service != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Helper.instance.resolve(value.context)
                } else {
                    ServiceStatus.UNSUPPORTED
                }
            } else {
                ServiceStatus.UNAVAILABLE
            }
        }
        4 -> {
            val value = payload as E0.a_2
            val textLocale = (value.a.g as E0.d_2).textLocale
            val sequence = value.d.d()
            val segmentBreakIterator = de.j_2(28)
            val length = sequence.length
            if (sequence.length < 0) {
                throw IllegalArgumentException("input start index is outside the CharSequence")
            }
            if (length < 0 || length > sequence.length) {
                throw IllegalArgumentException("input end index is outside the CharSequence")
            }
            val iterator = BreakIterator.getWordInstance(textLocale)
            Math.max(0, -50)
            Math.min(sequence.length, length + 50)
            iterator.setText(x0.a_2(sequence, length))
            segmentBreakIterator
        }
        5 -> payload as H0.g_2
        6 -> {
            val message = (payload as ConsoleMessage).message()
            // Removes every occurrence of a fixed marker from the console text, matching case
            // exactly. Text without the marker comes back unchanged.
            message.replace("AppodealAlert:", "", false)
        }
        7 -> {
            val config = payload as Configuration
            val orientation = config.orientation
            val handler = MainThread.handler
            // Turns the orientation constant into a name for a log line. For example,
            // ORIENTATION_LANDSCAPE yields "onConfigurationChanged: LANDSCAPE", and any value
            // outside the three known constants reads UNKNOWN.
            val orientationName = when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
                Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
                Configuration.ORIENTATION_UNDEFINED -> "UNDEFINED"
                else -> "UNKNOWN"
            }
            "onConfigurationChanged: ".plus(orientationName)
        }
        8 -> (payload as LazyProvider).factory()
        9 -> (payload as J0.j_2).invoke()
        10 -> {
            val container = SparseArray<Parcelable>()
            // The key must be set, or the !! throws NullPointerException. A missing typed view is
            // allowed and leaves the returned array empty.
            val viewKey = (payload as q0.K_2).a!!
            val typedView = (viewKey as J0.p_2).typedView
            typedView?.saveHierarchyState(container)
            container
        }
        11 -> {
            val presenter = payload as ControlsPresenter
            ControlsBinder(presenter, presenter.options)
        }
        12 -> {
            val vm = payload as K.a_2
            // Flips the stored boolean on each run, so two runs restore the original value.
            vm.j.value = vm.j.value.not()
            Unit
        }
        13 -> {
            val connection = payload as Kf.l
            // The !! throws NullPointerException when that field is null. Each listed certificate
            // is cast to X509Certificate, so any other type throws ClassCastException.
            connection.e!!
                .a()
                .map { it as X509Certificate }
        }
        14 -> {
            val result = payload as L.d0_2
            val inverseMap = HashMap<Any, MutableSet<L.S_2>>()
            repeat(result.a.size) { slot ->
                val entry = result.a[slot] as L.S_2
                // Groups entries by key. An entry whose b is set is keyed by the pair of a and b;
                // one without b is keyed by a alone. Each key maps to a LinkedHashSet, so entries
                // keep first-seen order and equal entries are stored once.
                val key: Any = if (entry.b != null) {
                    L.Q_2(entry.a, entry.b)
                } else {
                    entry.a
                }
                inverseMap.getOrPut(key) { LinkedHashSet() }.add(entry)
            }
            inverseMap
        }
        15 -> {
            val recomposer = payload as L.o0_2
            // The awaiter is taken while the lock is held but resumed after the lock is released,
            // so the resumed code never runs under the lock. A state of ShuttingDown or earlier
            // throws CancellationException instead, and a null awaiter means nothing is resumed.
            synchronized(recomposer.d) {
                val resumeAwaiter = recomposer.r()
                if ((recomposer.o.value as L.j0_2) <= L.j0_2.ShuttingDown) {
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume",
                        recomposer.f)
                }
                resumeAwaiter
            }?.resumeWith(Result.success(Unit))
            Unit
        }
        16 -> {
            (payload as InsetsDispatcher).onCloseClickListener.invoke()
            Unit
        }
        17 -> {
            (payload as AdDialog).dismiss()
            Unit
        }
        18 -> CoroutineScope(T3.f_2.P(SupervisorJob(), (payload as ScopeConfig).context))
        19 -> {
            val response = payload as ConsentData
            val raw = response.rawValue
            // An absent or empty raw value returns null without parsing. A parse failure is logged
            // and also yields null, so the result alone cannot tell the two cases apart.
            if (raw.isNullOrEmpty()) {
                null
            } else {
                runCatching { JsonParser.parse(raw) }
                    .getOrElse { cause ->
                        Logger.instance.error(cause)
                        null
                    }
            }
        }
        20 -> {
            (payload as com.pubmatic.sdk.common.cache.c_2).run()
            Unit
        }
        21 -> {
            (payload as io.bidmachine.B0_2).run()
            Unit
        }
        22 -> {
            val state = payload as Nf.g_2
            val groups = state.e as M.f_2
            val size = groups.d
            // Walks the first size slots of content; the size check guards the do-while, which
            // would otherwise read slot 0 of an empty list. Each group's pending instances are
            // passed to its a in order and then cleared, so no instance is delivered twice.
            if (size > 0) {
                val content = groups.b
                var index = 0
                do {
                    val group = content[index] as U.w_2
                    val pending = group.c
                    if (pending.isNotEmpty()) {
                        for (instance in pending) {
                            group.a.invoke(instance)
                        }
                        pending.clear()
                    }
                    index++
                } while (index < size)
            }
            Unit
        }
        23 -> {
            val holder = payload as DispatchHolder
            // Produces text such as "name @1b6d3586": the primary string followed by the holder's
            // hash code in hex. A primary that is not a String throws ClassCastException.
            val fingerprint = Integer.toHexString(holder.hashCode())
            "${holder.primary as String} @${fingerprint}"
        }
        24 -> {
            // The payload may be null, and then the percentage renders as "null".
            val diskStats = payload as DiskStats?
            "Cleanup is skipped due not existing eviction policy " +
                "(free space ${diskStats?.freeSpacePercent}%)"
        }
        25 -> "Return from cache: ${(payload as Pair<*, *>).second as String}"
        26 -> {
            val pairs = payload as ArrayList<*>
            "Download and score stat:\n${pairs.joinToString("\n")}"
        }
        27 -> "Unhold holder's media files, holder: $payload"
        28 -> {
            val loader = payload as MediaLoader
            CoroutineScope(T3.f_2.P(SupervisorJob(), loader.contextProvider.provide()))
        }
        else -> {
            val request = payload as Vf.e_2
            val classLoader = request.b
            val fileSystem = request.c
            // Directory roots come from class-loader resources for the empty name; any resource
            // not using the file protocol is dropped.
            val directoryRoots = classLoader
                .getResources("")
                .toList()
                .mapNotNull { resource ->
                    if (resource.protocol != "file") return@mapNotNull null
                    val diskPath = Td.b_2.f(File(resource.toURI()))
                    Pair(fileSystem, diskPath)
                }
            val jarRoots = classLoader
                .getResources("META-INF/MANIFEST.MF")
                .toList()
                .mapNotNull { resource ->
                    val value = resource.toString()
                    // Only manifests inside jar:file: URLs count. The text between the jar: prefix
                    // and the first ! is the jar's own URI, so
                    // jar:file:/a/b.jar!/META-INF/MANIFEST.MF yields file:/a/b.jar.
                    if (!value.startsWith("jar:file:")) return@mapNotNull null
                    val separator = value.indexOf("!")
                    if (separator == -1) return@mapNotNull null
                    val jarPath = value.substring("jar:".length, separator)
                    val diskPath = Td.b_2.f(File(URI.create(jarPath)))
                    val zipFileSystem = fileSystem
                        .g(diskPath)
                        .use { jarFile ->
                            var candidateOffset = jarFile.d() - 22L
                            if (candidateOffset < 0L) {
                                throw IOException("not a zip: size=${jarFile.d()}")
                            }

                            // Scan backwards for the end of central directory record.
                            val minPos = Math.max(candidateOffset - 65536L, 0L)
                            var foundRecord: Ob.a_2? = null
                            var commentLen = 0
                            do {
                                val eocd = android.support.v4.media.session.b_2.j(jarFile.h(candidateOffset))
                                try {
                                    if (eocd.readIntLe() == 101010256) {
                                        val diskNumber = eocd.readShortLe().toInt() and 0xffff
                                        val startDisk = eocd.readShortLe().toInt() and 0xffff
                                        val currentEntryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                        val declaredEntryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                        // A mismatch between this disk's entry count and the
                                        // total, or a nonzero disk number, marks a multi-disk
                                        // archive, and such an archive is rejected.
                                        if (currentEntryCount != declaredEntryCount ||
                                            diskNumber != 0 ||
                                            startDisk != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        eocd.skip(4L)
                                        // The counts and the offset are read as unsigned values by
                                        // masking, so values above the signed range stay positive.
                                        val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                                        commentLen = eocd.readShortLe().toInt() and 0xffff
                                        foundRecord = Ob.a_2(currentEntryCount, centralDirectoryOffset, commentLen)
                                        eocd.readUtf8(commentLen.toLong())
                                        break
                                    }
                                } finally {
                                    eocd.close()
                                }
                                // On a miss the offset moves back one byte. After a match the loop
                                // exits with candidateOffset still pointing at the record, and the
                                // locator step below relies on that.
                                candidateOffset--
                            } while (candidateOffset >= minPos)
                            var record = foundRecord
                                ?: throw IOException("not a zip: end of central directory signature not found")

                            // A zip64 locator may precede the end of central directory record.
                            val locatorOffset = candidateOffset - 20L
                            if (locatorOffset > 0L) {
                                android.support.v4.media.session.b_2.j(jarFile.h(locatorOffset)).use { z64Locator ->
                                    if (z64Locator.readIntLe() == 117853008) {
                                        val locatorDisk = z64Locator.readIntLe()
                                        val z64Offset = z64Locator.readLongLe()
                                        if (z64Locator.readIntLe() != 1 || locatorDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        android.support.v4.media.session.b_2.j(jarFile.h(z64Offset)).use { cd ->
                                            val sig = cd.readIntLe()
                                            if (sig != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected ${Vf.b_2.c(101075792)} but was ${Vf.b_2.c(sig)}"
                                                )
                                            }
                                            cd.skip(12L)
                                            val entryDisk = cd.readIntLe()
                                            val cdDisk = cd.readIntLe()
                                            val declaredEntryCount = cd.readLongLe()
                                            // As with the regular record, the two 64-bit counts
                                            // must match and both disk numbers must be zero.
                                            if (declaredEntryCount != cd.readLongLe() || entryDisk != 0 || cdDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            cd.skip(8L)
                                            val centralDirectoryOffset = cd.readLongLe()
                                            record = Ob.a_2(declaredEntryCount, centralDirectoryOffset, commentLen)
                                        }
                                    }
                                }
                            }

                            val centralDirectoryOffset = record.b
                            val zipEntries = ArrayList<Vf.f_2>()
                            android.support.v4.media.session.b_2.j(jarFile.h(centralDirectoryOffset)).use { source ->
                                val entryCount = record.a
                                var index = 0L
                                while (index < entryCount) {
                                    val entry = Vf.b_2.d(source)
                                    // Each entry's local header offset must lie before the central
                                    // directory; otherwise the whole archive is rejected.
                                    if (entry.g >= centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries whose a passes U8.a_2.f are kept. Every entry
                                    // is still read, so the source advances to the next one.
                                    if (U8.a_2.f(entry.a)) {
                                        zipEntries.add(entry)
                                    }
                                    index++
                                }
                            }
                            Uf.K_2(diskPath, fileSystem, Vf.b_2.b(zipEntries))
                        }
                    Pair(zipFileSystem, Vf.e_2.e)
                }
            // Jar roots come before directory roots in the returned list.
            jarRoots + directoryRoots
        }
    }
}
