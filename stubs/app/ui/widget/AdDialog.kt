// Stand-in for the ad SDK's dialog.
package app.ui.widget

class AdDialog(context: android.content.Context) : android.app.Dialog(context)
