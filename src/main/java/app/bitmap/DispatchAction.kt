/*
 * An Int-selected action object: invoke runs one of 29 numbered branches, or a fallback, for the
 * switch given at construction. Each branch casts item to the type it expects and then acts on it:
 * it fires a listener, sets a flag, builds a value, posts work or returns a field. Branch 2 is the
 * largest. It reads the image bounds, then optional EXIF data, then picks a pixel config and
 * sample and density scaling, decodes, flips or rotates the result and wraps it in a
 * BitmapDrawable. There is no shared state between calls except the static v_2 fields used in
 * branch 19.
 */
package app.bitmap

import Q6.z0_2

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent

import androidx.lifecycle.X_2
import androidx.lifecycle.j0_2

import f0.D_2
import f0.M_2

import io.bidmachine.AdResponseCacheParamsCollector

import java.io.File

import kotlin.math.roundToInt

import o0.v_2

import q0.w_2

import r0.n0_2

/**
 * The item is cast only inside invoke, so an item of the wrong type for its switch fails with
 * ClassCastException when invoked, not when constructed.
 */
class DispatchAction(private val item: Any?, private val switch: Int) : () -> Any? {
    /**
     * y is ignored and switch is fixed at 25, whose branch only casts x and returns Unit.
     */
    constructor(x: n0_2, y: r0.s_2) :this(x, 25)

    override fun invoke(): Any? {
        when (switch) {
            0 -> {
                val info = (item as StateHolder)

                // The listener is told Inactive only while the state is active; otherwise the
                // branch just returns Unit.
                if (info.state.isActive()) {
                    val k = LifecycleState.Inactive
                    info.listener.let { (it as (LifecycleState) -> Any?).invoke(k) }
                }

                return Unit
            }
            1 -> return (item as Z3.n_2).s.getValue() as i4.h_2
            2 -> {
                // This one Options object serves both the bounds pass and the final decode, so
                // outWidth, outHeight, outMimeType and outConfig from the first pass drive the
                // choices below.
                val options = BitmapFactory.Options()
                val ctx = (item as cache.SemaphoreGate)

                val implicitCtx = ctx.source
                val outHiddenSrc = implicitCtx.getDiskCache()
                val outSrc = Gf.c_2(outHiddenSrc)
                val cachedOut = android.support.v4.media.session.b_2.j(outSrc)

                // Bounds pass: read only the header from a peeked copy of the source
                options.inJustDecodeBounds = true

                val boundsPeek = android.support.v4.media.session.b_2.j(Uf.z_2(cachedOut))
                val boundsStream = Uf.f_2(boundsPeek, 1)
                BitmapFactory.decodeStream(boundsStream, null, options)

                // A non-null outSrc.c is rethrown after each of the three reads, so no later step
                // runs once it is set.
                if (outSrc.c != null) {
                    throw outSrc.c!!
                }

                options.inJustDecodeBounds = false

                val gtPool = a4.i_2.a
                val mimeType = options.outMimeType
                val allowed = a4.j_2.a
                // The when below maps exifPolicy as follows: 0 skips EXIF (g_2.c), 1 reads it only
                // for a MIME type in allowed, 2 always reads it, and anything else throws.
                val exifPolicy = y.e_2.d(2)

                val exifData: a4.g_2 = run exif@{
                    if (exifPolicy != 0) {
                        if (exifPolicy != 1) {
                            if (exifPolicy != 2) {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        else if (mimeType === null || !allowed.contains(mimeType)) {
                            return@exif a4.g_2.c
                        }

                        val fetchedM = E1.g_2.o_3
                        val exifPeek = android.support.v4.media.session.b_2.j(Uf.z_2(cachedOut))
                        val exifStream = Uf.f_2(exifPeek, 1)
                        val exifInput = a4.h_2(exifStream)
                        val exifReader = E1.g_2(exifInput)
                        val orientation = exifReader.c()

                        // orientation values 2, 4, 5 and 7 set the flag that later adds a horizontal
                        // mirror.
                        val flipped = (orientation == 2 || orientation == 7 || orientation == 4) || orientation == 5

                        return@exif a4.g_2(flipped, exifReader.l())
                    }
                    a4.g_2.c
                }

                if (outSrc.c != null) {
                    throw outSrc.c!!
                }

                options.inMutable = false
                val isAtLeastO = Build.VERSION.SDK_INT.compareTo(Build.VERSION_CODES.O) >= 0

                val base = ctx.options

                options.inPremultiplied = base.g
                var preferred = base.b
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a

                // A flipped or rotated image is redrawn through a software Canvas later, so an
                // unset config or a HARDWARE config is replaced by ARGB_8888.
                if ((isFlipped || rotationDegrees > 0)
                    && (preferred == null || isAtLeastO && preferred == Bitmap.Config.HARDWARE)) {
                    preferred = Bitmap.Config.ARGB_8888
                }

                val isArgb8888 = preferred == Bitmap.Config.ARGB_8888
                // When base.f is set, a JPEG that would decode as ARGB_8888 uses RGB_565 instead,
                // because JPEG carries no alpha.
                if (base.f && (isArgb8888 &&(options.outMimeType == "image/jpeg"))) {
                    preferred = Bitmap.Config.RGB_565
                }
                // RGBA_F16 is chosen only on API 26+ when the source itself reports RGBA_F16 and
                // HARDWARE was not requested; otherwise preferred stays as is.
                if (!isAtLeastO || options.outConfig != Bitmap.Config.RGBA_F16 || preferred == Bitmap.Config.HARDWARE) {
                } else {
                    preferred = Bitmap.Config.RGBA_F16
                }

                options.inPreferredConfig = preferred
                val ctxSizer = implicitCtx.getStorage()
                val localSizer = (ctxSizer is a4.m_2)
                val context = base.a
                val targetSize = base.c

                // With an a4.m_2 storage and a target equal to j4.f_2.c, no sampling is done; the
                // decoder scales from that storage's b density to the screen density.
                if (localSizer && targetSize == j4.f_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (ctxSizer as a4.m_2).b
                    val mt = context.getResources().getDisplayMetrics()
                    options.inTargetDensity = mt.densityDpi
                } else {
                    val boundsWidth = options.outWidth
                    if (boundsWidth > 0 && options.outHeight > 0) {
                        val imgWidth: Int
                        val imgHeight: Int
                        // For 90 or 270 degrees the width and height are swapped, so the targets
                        // are compared against the upright image.
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            imgWidth = boundsWidth
                            imgHeight = options.outHeight
                        } else {
                            imgWidth = options.outHeight
                            imgHeight = boundsWidth
                        }
                        val scale = base.d
                        val targetWidth = if(targetSize == j4.f_2.c)
                            imgWidth else m4.f_2.e(targetSize.a,scale)

                        val targetHeight = if(targetSize == j4.f_2.c)
                            imgHeight else m4.f_2.e(targetSize.b,scale)

                        // Example: a 4000x3000 image with a 1000x1000 target gives ratios 4 and 3,
                        // whose highest one bits are 4 and 2. Branch 1 picks 2 and branch 2 picks
                        // 4. A target larger than the image gives 0, which is clamped to 1.
                        val stageScale = imgWidth / targetWidth
                        val stageScaleY = imgHeight / targetHeight
                        val imgScale = Integer.highestOneBit(stageScale)
                        val imgScaleY = Integer.highestOneBit(stageScaleY)
                        var sampleSize = when (a4.f_2.`$EnumSwitchMapping$0`[y.e_2.d(scale)]) {
                            1 -> Math.min(imgScale,imgScaleY)
                            2 -> Math.max(imgScale,imgScaleY)
                            else -> throw(NoWhenBranchMatchedException())
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        // These are the scale still needed after sampling. With sample 2 they are
                        // 1000/2000=0.5 and 1000/1500≈0.667. Branch 1 takes the max (0.667) and
                        // branch 2 the min (0.5), the opposite of the sample choice.
                        val dstW = targetWidth / (imgWidth / sampleSize.toDouble())
                        val dstH = targetHeight / (imgHeight / sampleSize.toDouble())

                        val funct = y.e_2.d(scale)
                        var scaleFactor = when (a4.f_2.`$EnumSwitchMapping$0`[funct]) {
                            1 -> Math.max(dstW, dstH)
                            2 -> Math.min(dstW, dstH)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // base.e caps the factor at 1.0, so the decoder never enlarges past the
                        // sampled size.
                        if (base.e && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val isUnscaled = scaleFactor == 1.0
                        options.inScaled = !isUnscaled
                        if (!isUnscaled) {
                            if (scaleFactor > 1.0) {
                                // The decoder scales by inTargetDensity/inDensity, so pinning one
                                // side at Integer.MAX_VALUE keeps the most precision. For example,
                                // 0.5 gives inDensity MAX and a target of about MAX/2.
                                options.inDensity = (Integer.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Integer.MAX_VALUE
                            } else {
                                options.inDensity = Integer.MAX_VALUE
                                options.inTargetDensity = (Integer.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        // Bounds that are unknown or non-positive disable both sampling and
                        // density scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes cachedOut after this last read, even if decoding throws.
                val decoded: Bitmap? = cachedOut.use {
                    BitmapFactory.decodeStream(Uf.f_2(it, 1), null, options)
                }

                if (outSrc.c != null) {
                    throw outSrc.c!!
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Matching the bitmap density to the screen stops BitmapDrawable from rescaling it
                // a second time.
                decoded.setDensity(context.getResources().getDisplayMetrics().densityDpi)
                var transformed: Bitmap = decoded
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // The flip and rotation pivot on the centre. mapRect then shows where the
                    // bounds landed, and the translate moves them back to the origin. For example,
                    // 90 degrees on 400x200 maps to (100,-100,300,300), which shifts to
                    // (0,0,200,400).
                    val px = transformed.width / 2.0f
                    val py = transformed.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, px, py)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), px, py)
                    }
                    val locatedRegion = RectF(0.0f,0.0f, transformed.width.toFloat(), transformed.height.toFloat())
                    matrix.mapRect(locatedRegion)
                    val offX = locatedRegion.left
                    if (offX != 0.0f || locatedRegion.top != 0.0f) {
                        matrix.postTranslate((-offX), -(locatedRegion.top))
                    }
                    val output: Bitmap
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        val swappedW = transformed.height
                        val swappedH = transformed.width
                        val config = transformed.config

                        output = Bitmap.createBitmap(swappedW,swappedH, config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        output = Bitmap.createBitmap(
                            transformed.width,
                            transformed.height,
                            transformed.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    // The decoded bitmap is recycled once it is drawn, so only output is kept and
                    // returned.
                    Canvas(output).drawBitmap(transformed,matrix,a4.i_2.a)
                    transformed.recycle()
                    transformed = output
                }

                val resources = context.getResources()
                val drawable = BitmapDrawable(resources,transformed)
                // The result is marked as sampled when either subsampling or density scaling was
                // applied.
                val isSampled = options.inSampleSize> 1 || options.inScaled
                return cache.DecodeResult(drawable,isSampled)
            }
            3 -> {
                val lambda = item as Uc.d_2

                return lambda.b
            }
            4 -> {
                val lambda = item as j0_2

                return X_2.g((lambda))
            }
            5 -> {
                val backCallback = item as e.b_2

                backCallback.setEnabled(true)
                return Unit
            }
            6 -> {
                val lambda = item as D_2
                // c is set before e runs, so the callback already sees it as true.
                lambda.c = true
                lambda.e.let { (it as Function0<Any>).invoke() }

                return Unit
            }
            7 -> {
                val lambda = item as M_2

                lambda.k.setValue(true)

                return Unit
            }
            8 -> {
                val lambda = item as f5.b_2
                return f5.a_2(lambda,0)
            }
            9 -> {
                val collector = item as AdResponseCacheParamsCollector
                return dd.b_2(collector.ioDispatcher)
            }
            10 -> {
                val device = (item as com.explorestack.protobuf.adcom.Context.Device.Builder)
                device.setIfa("00000000-0000-0000-0000-000000000000")

                return Unit
            }
            11 -> {
                val callback = (item as z0_2)
                val message = ("Your device doesn't support credential manager")

                // Branches 11 and 12 both report the same unsupported message, built by different
                // k1 helpers for two callback types.
                val error = k1.a_2("androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION",message)
                callback.i(error)
                return Unit
            }
            12 -> {
                val callback = (item as T3.s_2)
                val error = k1.g_2("Your device doesn't support credential manager")
                callback.i(error)

                return Unit
            }
            13 -> {
                val fn = kc.a_2.a
                val dev_meta = (item as jc.e_2).getContext()
                return kc.a_2.a(Ra.D_2.a(dev_meta))
            }
            14 -> {
                val plus = (item as kotlin.jvm.internal.Ref.ObjectRef<*>).element
                // The ref's element is read when invoked, so the message shows its value at that
                // moment.
                return  "Check failed: view is completely clipped - $plus"
            }
            15 -> {
                return (item as l0.d_2).b
            }
            16 -> {
                return (item as l0.g_2).d()
            }
            17 -> {
                val statement = (item as m3.s_2)
                val sql = statement.b()
                val database = statement.a
                // database.a() and database.b() run before the writable database is opened.
                database.a()
                database.b()

                // The SQL text from b() is passed to i on the writable database obtained from g(),
                // and its result is returned.
                return database.g().getWritableDatabase().i(sql)
            }
            18 -> {
                val node = item as q0.f_2
                val cache = node.f
                if (cache != null) {
                    val params = node.g
                    val scope = cache.b
                    scope.b = params
                    // scope.c is cleared before cache.c runs, so a result left from an earlier
                    // call cannot pass the check below; the lambda must set it again.
                    scope.c = null
                    cache.c.invoke(scope)
                    if (scope.c == null) {
                        throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                    }
                }


                // h is cleared even when there is no cache.
                node.h = false
                return Unit
            }

            19 -> {
                val layout_root = item as q0.r_2

                // First pass over the children: each one's u is copied into v and u is reset to
                // Integer.MAX_VALUE, and a P of 2 becomes 3.
                layout_root.w = 0
                val out_tree = layout_root.l()

                if (out_tree.d > 0) {

                    var index = 0

                    do {
                        // l() supplies the children in array b, with d as the count.
                        var ray = (out_tree.b[index]) as q0.r_2

                        ray.v = ray.u
                        ray.u = Integer.MAX_VALUE

                        if (ray.P == 2) {
                            ray.P = 3
                        }
                        index++
                    } while (index < out_tree.d)
                }
                val management_node = layout_root.y_3.R()


                val placementScope = v_2.a
                val layoutDirection = (management_node.f as q0.q_2).b.q

                // v_2's static fields are swapped in for the callback and restored afterwards
                val savedConstraints = v_2.c
                val savedLayoutDirection = v_2.b

                v_2.c = (management_node.d)
                v_2.b = (layoutDirection)


                // The placement lambda runs while v_2.c and v_2.b hold this node's values. The
                // saved values are written back afterwards.
                management_node.g.let { (it as Function1<v_2, Unit>).invoke(placementScope) }

                v_2.c = savedConstraints
                v_2.b = savedLayoutDirection


                // Second pass: a child whose u changed triggers x() and n() on the root. If its u
                // is still MAX_VALUE, it was not reassigned during placement and u() is called on
                // it.
                val formTree = layout_root.l()
                val formTreeCount = formTree.d

                if (formTreeCount > 0) {
                    var index = 0
                    do {
                        val ray = (formTree.b[index]) as q0.r_2
                        if (ray.v != ray.u) {
                            (layout_root.x())
                            (layout_root.n())

                            if (!(ray.u == Integer.MAX_VALUE)) {
                            } else {
                                ray.u()
                            }
                        }
                        val onlyOptimization = ray.s
                        // s.c is reset for every child, whether or not its u changed.
                        onlyOptimization.c = false

                        ++index
                    } while (index < formTreeCount)
                }

                return Unit
            }
            20 -> {
                val node = (item as w_2)

                // If g is null, this branch does nothing.
                node.g?.a0()
                return Unit
            }
            21 -> {
                val callback = (item) as Function1<b0.D_2, Unit>
                // Every callback in this branch receives the same shared w_2.x instance.
                val scope = w_2.x

                callback.invoke(scope)
                return Unit
            }
            22 -> {
                val lambda = item as q0.z_2
                lambda.c.v(lambda)
                return Unit
            }
            23 -> {
                val handler = item as q1.d_2

                // A jb.c_2 tagged 9 for this handler is queued on the executor from g(); branch 27
                // does the same with tag 14.
                handler.g().execute(jb.c_2(handler,9))
                return Unit
            }
            24 -> {
                val container = item as r0.n_2
                val e = container.f0
                e?.let {
                    val eAction = it.getActionMasked()
                    // Only hover moves and hover entries record the time and post j0. Other events,
                    // or a null f0, leave both untouched.
                    if (eAction == MotionEvent.ACTION_HOVER_MOVE || eAction == MotionEvent.ACTION_HOVER_ENTER) {
                        // The timestamp is written before j0 is posted, so j0 sees the new time.
                        container.g0 = SystemClock.uptimeMillis()
                        container.post(container.j0)
                    }
                }

                return Unit
            }
            25 -> {
                item as n0_2

                return Unit
            }
            26 -> {
                val config = (item as r3.g_2)
                val name = config.c
                val context = config.b
                val out: SQLiteOpenHelper
                // A named database with config.e set is opened by absolute path under the
                // no-backup directory; otherwise config.c is passed to r3.f_2 unchanged.
                if (name != null && config.e) {
                    val dir = context.getNoBackupFilesDir()
                    val path = File(dir, config.c).getAbsolutePath()
                    val factory = r3.c_2()
                    out = r3.f_2(context, path, factory, config.d, config.f)
                } else {
                    val factory = r3.c_2()
                    out = r3.f_2(context, config.c, factory, config.d, config.f)
                }
                // Write-ahead logging follows config.h on both paths.
                out.setWriteAheadLoggingEnabled(config.h)
                return out
            }

            27 -> {
                val handler = item as s1.c_2
                handler.h().execute(jb.c_2(handler,14))

                return Unit
            }
            28 -> {
                val holder = item as x0.j_2
                val layout = (holder.b)

                return x0.b_2(layout)
            }
            else -> {
                // Any switch outside 0 to 28, including negative values, treats item as a
                // Function0, runs it and returns true.
                val o = (item) as Function0<Any>
                o.invoke()
                return true
            }
        }
    }
}
