// Stand-in for an ad SDK's static logger facade (renamed): lazy info/debug calls handed to its delegate.
package logs

import callbacks.AsyncCallback

object Logger {
    @JvmField var delegate: logging.Logger? = null

    @JvmStatic fun infoLazy(message: AsyncCallback) { delegate?.info(message) }
    @JvmStatic fun infoLazyTagged(tag: Any?, message: AsyncCallback) { delegate?.infoTagged(tag, message) }
    @JvmStatic fun debugLazy(message: AsyncCallback) { delegate?.debug(message.get() as String) }
    @JvmStatic fun debugLazyTagged(tag: Any?, message: AsyncCallback) { delegate?.debugTagged(tag, message.get() as String) }
}
