// Stand-in for the ad SDK's privacy-sheet dialog.
package Qc

import android.app.Dialog
import android.content.Context

class b_2(context: Context) : Dialog(context)
