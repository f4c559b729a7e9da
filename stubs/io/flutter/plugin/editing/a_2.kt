// Stand-in for an obfuscated file-channel opener interface (k: opens the channel).
package io.flutter.plugin.editing

interface a_2 {
    fun k(): java.nio.channels.FileChannel
}
