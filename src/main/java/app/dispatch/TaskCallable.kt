/*
 * Runs one of five jobs picked by kind, reading target and arg as the types that branch expects.
 * Kind 0 loads the Flutter native library inside a trace section, turns a missing-library failure
 * into a detailed UnsupportedOperationException, passes a DispatchRunnable to the loader's
 * executor and returns the data and code cache paths as an InitResult. Kinds 1 to 3 query objects
 * from the measurement package, and kind 3 returns null unless analytics storage consent is
 * granted. Any other kind deletes rows from the events table by id inside a transaction.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.os.Trace
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzao
import com.google.android.gms.measurement.internal.zzjc
import com.google.android.gms.measurement.internal.zzjj
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzpf
import com.google.android.gms.measurement.internal.zzr
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import java.util.Arrays
import java.util.concurrent.Callable
import tracing.TraceSection

/**
 * kind is fixed at construction and read only in call, so a target or arg of the wrong type for
 * that kind fails with ClassCastException when call runs, not here.
 */
class TaskCallable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Callable<Any?> {

    /**
     * These constructors fix kind at 2 and 3, so the argument types alone pick the branch.
     */
    constructor(target: zzjc, arg: zzr) : this(2, target, arg)
    constructor(target: zzpf, arg: zzr) : this(3, target, arg)

    /**
     * Each branch returns a different type (InitResult, a query result, a wrapped value, a
     * nullable id or Unit), so a caller must cast the result to match the kind it built.
     */
    override fun call(): Any? {
        when (kind) {
            0 -> {
                target as FlutterLoader
                val context = arg as Context

                // The finally block ends this section on every exit, including the rethrown link
                // error and the UnsupportedOperationException below.
                TraceSection.begin("FlutterLoader initTask")
                try {
                    val flutterJni: FlutterJNI = target.flutterJni
                    try {
                        flutterJni.loadLibrary(context)
                    } catch (e: UnsatisfiedLinkError) {
                        // Only a missing libflutter.so is reported with the detailed message
                        if (!e.toString().contains("couldn't find \"libflutter.so\"") &&
                            !e.toString().contains("dlopen failed: library \"libflutter.so\" not found")
                        ) {
                            // Any other link error is rethrown unchanged, with no diagnostics
                            // gathered.
                            throw e
                        }
                        // These values only feed the error message, and the failure is still
                        // thrown after they are gathered.
                        val cpuArchitecture = System.getProperty("os.arch")
                        val nativeLibraryDir = File(target.flutterApplicationInfo.nativeLibraryDir as String)
                        val nativeLibraryFiles = nativeLibraryDir.list()
                        val libraryPaths = ArrayList<String>()
                        // For each supported ABI, every split APK path and then the base APK path
                        // get a "!/lib/<abi>" suffix. For example, with two ABIs, one split and a
                        // non-empty sourceDir, libraryPaths ends up with four entries.
                        for (abi in Build.SUPPORTED_ABIS) {
                            val separator = File.separator
                            val abiPath = "!" + separator + "lib" + separator + abi
                            val splitSourceDirs = context.applicationInfo.splitSourceDirs
                            val splitPaths = ArrayList<String>()
                            // A null splitSourceDirs adds nothing for that ABI, and the loop goes
                            // on to the base path.
                            if (splitSourceDirs != null) {
                                for (splitSourceDir in splitSourceDirs) {
                                    splitPaths.add(splitSourceDir + abiPath)
                                }
                                libraryPaths.addAll(splitPaths)
                            }
                            val sourceDir = context.applicationInfo.sourceDir
                            if (sourceDir != null && !sourceDir.isEmpty()) {
                                libraryPaths.add(sourceDir + abiPath)
                            }
                        }
                        // The file listing appears only when the directory exists, and the APK
                        // path clause is left out entirely when no path was collected.
                        val message = StringBuilder()
                            .append("Could not load libflutter.so this is possibly because the application is running on an architecture that Flutter Android does not support (e.g. x86) see https://docs.flutter.dev/deployment/android#what-are-the-supported-target-architectures for more detail.\nApp is using cpu architecture: ")
                            .append(cpuArchitecture)
                            .append(", and the native libraries directory (with path ")
                            .append(nativeLibraryDir.absolutePath)
                            .append(") ")
                            .append(
                                if (nativeLibraryDir.exists()) "contains the following files: " + Arrays.toString(nativeLibraryFiles)
                                else "does not exist"
                            )
                            .append(
                                if (libraryPaths.isEmpty()) ""
                                else ", and the split and source libraries directory (with path(s) " + libraryPaths + ")"
                            )
                            .append(".")
                            .toString()
                        // The original UnsatisfiedLinkError stays attached as the cause.
                        throw UnsupportedOperationException(message, e)
                    }
                    // This runs only after the library has loaded, because flutterJni needs the
                    // native code.
                    flutterJni.updateRefreshRate()

                    // This hands the executor a DispatchRunnable with kind 0 built from this
                    // callable, and the return below does not wait for it.
                    target.executor.execute(DispatchRunnable(this, 0))

                    // Each directory falls back to a fixed name under dataDir when the Context
                    // call returns null.
                    val internalDataDirectory = context.getFilesDir() ?: File(
                        context.dataDir.path,
                        "files"
                    )

                    // The code cache is tried first, then the general cache, then dataDir/cache.
                    val codeCacheDirectory = context.getCodeCacheDir() ?: context.getCacheDir() ?: File(
                        context.dataDir.path,
                        "cache"
                    )

                    // Context.getDir creates the "flutter" directory if it is missing, but its
                    // path is not put into the InitResult.
                    val appStoragePath = context.getDir("flutter", Context.MODE_PRIVATE) ?: File(
                        context.dataDir.path,
                        "app_flutter"
                    )
                    appStoragePath.path

                    return InitResult(
                        internalDataDirectory.path,
                        codeCacheDirectory.path,
                    )
                } finally {
                    Trace.endSection()
                }
            }
            // Returns whatever queryForApp gives for arg, which may be a null String.
            1 -> {
                target as zzjc
                target.b.A()
                val database = target.b.d
                zzpf.S(database)
                return database.queryForApp(arg as String?)
            }
            2 -> {
                target as zzjc
                target.b.A()
                return zzao(target.b.o0((arg as zzr).b))
            }
            3 -> {
                // Preconditions.checkNotNull throws if the package name is null, before target is
                // cast or looked up.
                val packageName = (arg as zzr).b
                Preconditions.checkNotNull(packageName)
                target as zzpf
                val entry = target.a(packageName)
                // Both the stored entry and the consent derived from arg.t must grant
                // ANALYTICS_STORAGE, and if either denies it, the branch returns null.
                if (entry.i(
                        zzjj.ANALYTICS_STORAGE
                    ) && zzjk.c(
                        100,
                        arg.t
                    ).i(
                        zzjj.ANALYTICS_STORAGE
                    )
                ) {
                    return target.a0(arg).E()
                } else {
                    target.c().p.a("Analytics storage consent denied. Returning null app instance id")
                    return null
                }
            }
            else -> {
                // arg must be a list of Long ids, and the table name is fixed in the SQL text.
                val ids = arg as ArrayList<*>
                val query = StringBuilder("DELETE FROM events WHERE id IN (")

                // One "?" is written per id, with commas between them, so three ids give "DELETE
                // FROM events WHERE id IN (?,?,?)".
                val n = ids.size
                for (j in 0 until n) {
                    query.append("?")
                    if (j < n - 1) {
                        query.append(",")
                    }
                }
                query.append(")")

                val sql = query.toString()
                val db = (target as com.moloco.sdk.acm.db.e_2).a
                // These checks run before the statement is compiled, so the call must come from a
                // background thread outside a suspending transaction.
                db.assertNotMainThread()
                db.assertNotSuspendingTransaction()
                val compileStatement = db.getOpenHelper().writableDatabase.compileStatement(sql)
                // SQLite bind indices start at 1, so the first id goes to index 1.
                var index = 1

                var i = 0
                val count = ids.size
                while (i < count) {
                    val item = ids[i]
                    i++
                    compileStatement.bindLong(index, item as Long)
                    index++
                }
                // If executeUpdateDelete throws, endTransaction runs without
                // setTransactionSuccessful, so the delete is rolled back.
                db.beginTransaction()
                try {
                    compileStatement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // The result is Unit, not the number of deleted rows.
                return Unit
            }
        }
    }
}
