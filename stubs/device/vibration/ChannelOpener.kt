// Stand-in for the image library's file-channel opener interface (a source opened as a FileChannel).
package device.vibration

import java.nio.channels.FileChannel

interface ChannelOpener {
    fun openChannel(): FileChannel
}
