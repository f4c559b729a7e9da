// Stand-in for the Flutter engine's SensitiveContent handler (content sensitivity codes 0 auto, 1 sensitive,
// 2 not sensitive).
package support

interface SensitiveContentHandler {
    fun setContentSensitivity(sensitivity: Int)

    fun getContentSensitivity(): Int
}
