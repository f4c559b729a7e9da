// Stand-in for the HTTP client's response pipeline phases.
package net.response

object ResponsePhases {
    @JvmField val transform = Any()
}
