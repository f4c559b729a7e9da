// Stand-in for BidMachine's privacy-sheet dialog: shows the sheet's title, subtitle and footer.
package app.dialogs

import android.app.AlertDialog
import android.content.Context
import render.PrivacySheetParams

object AdDialogs {
    @JvmStatic
    fun show(context: Context, params: PrivacySheetParams) {
        AlertDialog.Builder(context).setTitle(params.title).setMessage(params.subtitle).show()
    }
}
