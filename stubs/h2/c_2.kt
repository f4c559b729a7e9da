// Stand-in for a media library's MediaCodec callback on its own thread (obfuscated h2.c_2).
package h2

class c_2(val thread: android.os.HandlerThread, val kind: Int)
