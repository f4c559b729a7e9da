// Stand-in for the BidMachine SDK's network response reader (renamed): the whole body as bytes.
package network

import java.net.HttpURLConnection

object ByteResponseProcessor {
    @JvmStatic fun process(connection: HttpURLConnection): ByteArray = connection.inputStream.use { it.readBytes() }
}
