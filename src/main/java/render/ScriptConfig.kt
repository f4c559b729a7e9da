package render

/** A script the ad renderer injects into its web view at document start. */
class ScriptConfig(val source: String)
