// Stand-in for the media player library's playlist state: updated, then read as its timeline's entries.
package app.ads.dispatch

open class PlayerState(@JvmField val timeline: Timeline) {
    open fun update() = Unit

    class Timeline(@JvmField val entries: List<Any?>)
}
