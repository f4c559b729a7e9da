// Stand-in for ad SDK utilities: link opening in the browser, and the ad handed to process callbacks.
package Uc

import android.content.Context
import android.content.Intent
import android.net.Uri

object p_2 {
    @JvmStatic fun A(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class m_2
