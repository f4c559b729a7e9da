// Stand-in for the BidMachine SDK's ad failure factory (renamed package).
package failures

import app.util.AdResponseData

object AdFailure {
    @JvmStatic fun create(message: String, cause: Throwable): AdResponseData = AdResponseData("$message: $cause")
}
