// Stand-in for the Flutter engine's AccessibilityBridge (obfuscated io.flutter.view.j_2): a is the Flutter view;
// e makes an event for a node, i sends it, h performs an action on a node through the Dart side.
package io.flutter.view

import android.view.View
import android.view.accessibility.AccessibilityEvent

open class j_2() {
    lateinit var a: View

    constructor(view: View) : this() {
        a = view
    }

    /** The events sent and the (node, action) pairs performed, as the platform would receive them. */
    @JvmField val sent = ArrayList<AccessibilityEvent>()
    @JvmField val actions = ArrayList<Pair<Int, Int>>()

    fun e(virtualViewId: Int, eventType: Int): AccessibilityEvent = AccessibilityEvent.obtain(eventType).also {
        it.packageName = a.context.packageName
        it.setSource(a, virtualViewId)
    }

    fun i(event: AccessibilityEvent) {
        sent.add(event)
    }

    fun h(virtualViewId: Int, action: Int) {
        actions.add(virtualViewId to action)
    }
}
