package webview

import render.ScriptConfig

/** Reference to [ScriptConfig.source]. */
val SOURCE: (ScriptConfig) -> Any? = ScriptConfig::source
