// Stand-in for a UI library's refresh target.
package refresh

fun interface Refresher {
    fun refresh()
}
