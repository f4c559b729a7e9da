/*
 * Holds two untyped slots whose contents, and the interface methods that use them, are decided by
 * kind. Kind is set once by the chosen constructor. Most platform-view methods route by id: when
 * second's i(id) finds a view, c, f, g and p forward to second's q, while d, m and n return early;
 * otherwise the call goes to first's x. Other methods serve single kinds: the share channel (2),
 * the serializer cache (12), the node set (8), extension loading (11) and handler posting (10).
 * Each method casts first and second to the types its kind stores, so calling it on a holder of
 * another kind throws ClassCastException.
 */
package app.view.animation

import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.view.Surface
import android.view.View
import android.view.WindowInsetsAnimation
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import io.flutter.plugin.platform.o_2
import io.flutter.plugin.platform.p_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/** Holds two values whose meaning, and the interface in use, depend on [kind]. */
class DelegatingHolder : hc.g_2, Gd.o_2, io.flutter.plugin.platform.j_2, Fd.j_2, jb.g_2, qb.m_2<Any?>,
    n5.b_2<Any?>, uf.k0_2<Any?> {

    /**
     * Never changes after construction. toString only tells kinds 0 and 8 apart.
     */
    val kind: Int

    /**
     * The type depends on kind. reset() sets it back to null.
     */
    var first: Any? = null

    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(name: String?, first: Fd.k?, activity: Activity) {
        this.kind = 7
        this.first = first
        this.second = activity
    }

    constructor(first: P8.U_2?, manager: ha.b_2) {
        this.kind = 2
        this.first = first
        this.second = manager
    }

    constructor() {
        this.kind = 8
        // NONE means creation is not synchronized, so first should only be read from one thread.
        this.first = lazy(LazyThreadSafetyMode.NONE, q0.d_2.j)
        val comparator = q0.B_2(1)
        // addNode and removeNode operate on this, after first checking node.q().
        this.second = q0.N_2(comparator)
    }

    constructor(first: Function1<*, *>, second: Function1<*, *>) {
        this.kind = 14
        this.first = first
        this.second = second
    }

    constructor(first: Function1<*, *>) {
        this.kind = 12
        this.first = first
        // This is the per-class cache that h fills. Being concurrent allows lookups from several
        // threads.
        this.second = ConcurrentHashMap<Any, Any>()
    }

    constructor(handler: Handler?, holder: ab.r_2?) {
        this.kind = 10
        // A handler is required only when there is someone to notify.
        this.first = if (holder != null) handler!! else null
        // With a null holder, first stays null and postOnHandler posts nothing.
        this.second = holder
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 0
        this.first = X0.b_2.c(bounds.lowerBound)
        this.second = X0.b_2.c(bounds.upperBound)
    }

    constructor(first: m2.n0_2) {
        this.kind = 11
        this.first = first
        // The flag starts false. createExtractor sets it once the extension class is missing, and
        // nothing clears it.
        this.second = AtomicBoolean(false)
    }

    override fun a(s: Boolean) {
        ((first as p_2).x.c as p_2).s = s
    }

    override fun b(a1: io.flutter.view.j_2) {
        (first as p_2).j.a = a1
        (second as o_2).i.a = a1
    }

    override fun c(px: Int, py: Int) {
        val loader = second as o_2
        // A view that second can resolve takes precedence over first for this id.
        if (loader.i(px) != null) {
            loader.q.c(px, py)
            return
        }
        (first as p_2).x.c(px, py)
    }

    override fun d(args: Fd.i_2, callback: Fd.h_2) {
        val view = (second as o_2).i(args.a)
        // When second owns the view, this returns without touching callback.
        if (view != null) return
        (first as p_2).x.d(args, callback)
    }

    override fun f(gr: Fd.g_2) {
        val loader = second as o_2
        if (loader.i(gr.a) != null) {
            loader.q.f(gr)
            return
        }
        (first as p_2).x.f(gr)
    }

    override fun g(id: Int) {
        val loader = second as o_2
        if (loader.i(id) != null) {
            loader.q.g(id)
            return
        }
        (first as p_2).x.g(id)
    }

    override fun get(): Any? {
        val context = (first as B5.b_2).b as Context
        val engine = (second as Yd.g_2<*>).get()
        return m5.e_2(context, engine as m5.d_2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(kc: KClass<*>): KSerializer<Any?>? {
        val map = second as ConcurrentHashMap<Class<*>, uf.j_2>
        val key = kc.java
        // Lookups are keyed by the Java class, so every KClass for the same class shares one
        // entry.
        var ref = map[key]
        if (ref == null) {
            // The factory result is wrapped even when it is null, so a missing serializer is
            // cached and the factory is not asked again.
            ref = uf.j_2((first as Function1<KClass<*>, Any?>).invoke(kc) as KSerializer<Any?>?)
            // If two threads miss at once, both run the factory. putIfAbsent keeps the first
            // wrapper stored, and the later thread returns that wrapper instead of its own.
            val stored = map.putIfAbsent(key, ref)
            if (stored != null) ref = stored
        }
        return ref.a as KSerializer<Any?>?
    }

    override fun i(px: Int): View? {
        val loader = second as o_2
        val view = loader.i(px)
        // Views from second take precedence, and first is asked only when second has none.
        if (view != null) return loader.i(px)
        return (first as p_2).i(px)
    }

    override fun j(id: Fd.f_2): Long {
        return (first as p_2).x.j(id)
    }

    override fun k(id: Fd.f_2) {
        (first as p_2).x.k(id)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun l(uri: Uri, input: V1.j_2): lb.a_2? {
        val png = (first as qb.m_2<*>).l(uri, input) as lb.a_2?
        val block = second as List<lb.k>?
        if (block.isNullOrEmpty()) return png
        // An empty or null list returns first's result unchanged. A null result combined with a
        // non-empty list throws NullPointerException here.
        return png!!.copy(block) as lb.a_2
    }

    override fun m(px: Int): Boolean {
        val view = (second as o_2).i(px)
        // Returns false without asking first when second owns the view.
        if (view != null) return false
        return (first as p_2).m(px)
    }

    override fun n(x: Double, y: Double, viewId: Int) {
        val view = (second as o_2).i(viewId)
        if (view != null) return
        (first as p_2).x.n(x, y, viewId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun o(handler: hc.n_2?, videoFileUri: Uri, vastRequest: Ka.j_2) {
        val owner = first as Z7.c_2
        val state = owner.f as gc.e_2
        // The request and the uri are stored on owner.f before d runs, so d and owner.f() see
        // them. The handler is then unregistered from owner.h.
        state.p = vastRequest
        state.o = videoFileUri
        Z7.c_2.d(owner, second as Context, videoFileUri)
        (owner.h as CopyOnWriteArrayList<Any?>).remove(handler)
        owner.f()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: Gd.n_2, result: Gd.p_2) {
        val args = call.b
        // Arguments that are not a Map throw IllegalArgumentException before any state changes.
        require(args is Map<*, *>) { "Map arguments expected" }
        val manager = second as ha.b_2
        val pending = manager.d
        // If the flag was true, it is cleared. Otherwise the earlier stored result has b called
        // with the unavailable code. Both paths then reset SharePlusPendingIntent.a and store this
        // call's result as the pending one.
        if (pending.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            pending.set(false)
            manager.c = result as Fd.k
        } else {
            manager.c?.b("dev.fluttercommunity.plus/share/unavailable")
            SharePlusPendingIntent.a = ""
            pending.set(false)
            manager.c = result as Fd.k
        }
        try {
            when (call.a) {
                "share" -> {
                    (first as P8.U_2).o(args as Map<String, String?>)
                    // A successful share returns here and leaves result stored in manager.c to be
                    // answered later. Any other method name calls d on result.
                    return
                }

                else -> {
                    (result as Fd.k).d()
                }
            }
        } catch (x: Throwable) {
            // On failure the flag goes back to true and the stored result is dropped, so the next
            // call does not report it as unavailable.
            manager.d.set(true)
            manager.c = null
            (result as Fd.k).c("Share failed", x.message, x)
        }
    }

    override fun p(px: Int) {
        val loader = second as o_2
        if (loader.i(px) != null) {
            loader.q.p(px)
            return
        }
        (first as p_2).x.p(px)
    }

    @Suppress("UNCHECKED_CAST")
    override fun q(handler: hc.n_2?) {
        val owner = first as Z7.c_2
        (owner.h as CopyOnWriteArrayList<Any?>).remove(handler)
        owner.f()
    }

    override fun r() {
        (first as p_2).r()
        (second as o_2).r()
    }

    fun addNode(node: q0.r_2) {
        // Throws IllegalStateException when node.q() is false. removeNode has the same rule.
        check(node.q())
        (second as q0.N_2).add(node)
    }

    fun reset() {
        // kind is kept, so any later call that casts these slots fails.
        first = null
        second = null
    }

    /**
     * Only the bounds kind (0) and the node-set kind (8) get a custom text.
     */
    override fun toString(): String = when (kind) {
        0 -> "Bounds{lower=${first as X0.b_2?} upper=${second as X0.b_2?}}"
        8 -> (second as q0.N_2).toString()
        else -> {
            super.toString()
        }
    }

    /** Creates the named codec and its adapter; whatever was already created is released if setup fails. */
    @Throws(IOException::class)
    override fun e(request: Nf.g_2): W1.d_2 {
        val codecName = (request.b as jb.k).a
        var adapter: W1.d_2? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val enqueuer = jb.b_2(codec, (second as O5.b_2).get() as HandlerThread)
            val callbackThread = (first as O5.b_2).get() as HandlerThread
            val controller = request.g as io.bidmachine.r0_2?
            val created = W1.d_2()
            created.d = codec
            created.e = h2.c_2(callbackThread, 1)
            created.f = enqueuer
            created.g = controller
            created.c = 0
            // adapter is assigned only after every field is set. A failure before this point
            // releases the bare codec rather than the adapter.
            adapter = created
            Trace.endSection()
            val surface = request.e as Surface?
            val flags = if (surface == null && (request.b as jb.k).h && Wa.s_2.a >= Build.VERSION_CODES.VANILLA_ICE_CREAM) MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE else 0
            W1.d_2.l(created, request.c as MediaFormat?, surface, request.f as MediaCrypto?, flags)
            return created
        } catch (error: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw error
        }
    }

    /** Returns null once the extension class is known to be missing. */
    fun createExtractor(vararg args: Any?): ub.j_2? {
        val missing = second as AtomicBoolean
        // Locking on the flag lets one thread at a time try the lookup. While the flag is false,
        // first.d() runs on every call.
        val ctor: Constructor<*> = synchronized(missing) {
            if (missing.get()) {
                null
            } else {
                try {
                    (first as m2.n0_2).d()
                } catch (e: ClassNotFoundException) {
                    // After a ClassNotFoundException, every later call returns null without
                    // retrying. Other lookup errors are wrapped in a RuntimeException.
                    missing.set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        } ?: return null
        try {
            // Errors from the constructor itself are wrapped in IllegalStateException.
            return ctor.newInstance(*args) as ub.j_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun removeNode(node: q0.r_2): Boolean {
        check(node.q())
        return (second as q0.N_2).remove(node)
    }

    fun postOnHandler(block: Ta.X_2) {
        (this.first as Handler?)?.post(nc.b_2(29, this, block))
    }

}
