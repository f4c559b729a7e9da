// Stand-in for the HTTP client's request pipeline phases.
package net.request

object RequestPhases {
    @JvmField val transform = Any()
}
