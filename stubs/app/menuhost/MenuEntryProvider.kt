// Stand-in for androidx core's MenuProvider, under a renamed name.
package app.menuhost

interface MenuEntryProvider {
    fun onMenuItemSelected(item: android.view.MenuItem): Boolean = false
}
