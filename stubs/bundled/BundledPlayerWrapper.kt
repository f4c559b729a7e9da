// Stand-in for the bundled media player copy's wrapper (renamed): its core.
package bundled

class BundledPlayerWrapper(@JvmField val impl: engine.PlayerCore)
