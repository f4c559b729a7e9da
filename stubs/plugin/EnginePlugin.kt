// Stand-in for the Flutter plugin API: a plugin attached to an engine.
package plugin

interface EnginePlugin {
    fun onAttachedToEngine(flutterPluginBinding: EngineBinding)

    fun onDetachedFromEngine(binding: EngineBinding)
}
