// Stand-in for the Flutter engine's Dart entrypoint description.
package entrypoint

class Entrypoint(val pathToBundle: String, val functionName: String) {
    companion object {
        @JvmStatic
        fun createDefault() = Entrypoint("flutter_assets", "main")
    }
}
