package render

/**
 * A script the ad renderer injects into its web view at document start: restricted to the page's origin or not, and
 * run at once or deferred to DOMContentLoaded (injectionTime).
 */
class ScriptConfig(val source: String, val restrictToOrigin: Boolean = false, val injectionTime: NodeKind? = null)
