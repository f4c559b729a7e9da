// Stand-in for the Flutter engine's two platform-view controllers (obfuscated io.flutter.plugin.platform
// p_2 and o_2), their channel handlers and accessibility delegate (j_2): each keeps its views by id, built by the
// factory registered for the view type.
package io.flutter.plugin.platform

import Fd.f_2
import Fd.g_2
import Fd.h_2
import Fd.i_2
import android.content.Context
import android.view.View

interface j_2 {
    fun i(px: Int): View?
    fun m(px: Int): Boolean
    fun b(a1: io.flutter.view.j_2)
    fun r()
}

/** Where a controller sends accessibility events: [a] the attached bridge. */
class a_2 {
    @JvmField var a: io.flutter.view.j_2? = null
}

/** The platform-view registry: the factory that builds a view type's view for a view id. */
class PlatformViewRegistry {
    val factories = HashMap<String, (Context, Int) -> View>()
    fun registerViewFactory(viewType: String, factory: (Context, Int) -> View) = factories.putIfAbsent(viewType, factory) == null
}

/** A controller's channel handler over its [views]; [c] is the controller it belongs to. */
class ViewsHandler(@JvmField val c: Any, private val context: Context, val views: MutableMap<Int, View>) : Fd.j_2 {
    val registry = PlatformViewRegistry()
    private fun create(id: f_2) = registry.factories[id.b]?.invoke(context, id.a) ?: View(context)
    override fun a(s: Boolean) { (c as? p_2)?.s = s }
    override fun c(px: Int, py: Int) { views[px]!!.layoutDirection = py }
    override fun d(args: i_2, callback: h_2) = callback.a(args.b.toInt(), args.c.toInt())
    override fun f(gr: g_2) { views[gr.a]!!.performClick() }
    override fun g(id: Int) { views.remove(id) }
    override fun j(id: f_2): Long { views[id.a] = create(id); return id.a.toLong() }
    override fun k(id: f_2) { views[id.a] = create(id) }
    override fun n(x: Double, y: Double, viewId: Int) { views[viewId]!!.apply { translationY = x.toFloat(); translationX = y.toFloat() } }
    override fun p(px: Int) { views[px]!!.clearFocus() }
}

/** The first controller: [x] its handler, [j] its accessibility delegate, [s] the hierarchy sync flag. */
class p_2(context: Context) {
    val views = HashMap<Int, View>()
    @JvmField val x = ViewsHandler(this, context, views)
    @JvmField val j = a_2()
    @JvmField var s = false
    fun i(px: Int): View? = views[px]
    fun m(px: Int): Boolean = false
    fun r() { j.a = null }
}

/** The second controller: [q] its handler, [i] its accessibility delegate. */
class o_2(context: Context) {
    val views = HashMap<Int, View>()
    @JvmField val q = ViewsHandler(this, context, views)
    @JvmField val i = a_2()
    fun i(px: Int): View? = views[px]
    fun r() { i.a = null }
}
