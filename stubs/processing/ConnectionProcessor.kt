// Stand-in for the BidMachine SDK's response processor interface (renamed).
package processing

import java.net.HttpURLConnection

interface ConnectionProcessor {
    fun process(connection: HttpURLConnection): Any
}
