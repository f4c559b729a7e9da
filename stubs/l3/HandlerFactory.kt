// Stand-in for androidx profileinstaller's API 28 handler helper (obfuscated l3): an asynchronous Handler.
package l3

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    @JvmStatic fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
