package webview

import render.ScriptConfig

/**
 * Log message for document-start script injection.
 * Index 0 reports an unsupported script, any other index a successful injection.
 */
class DocumentStartScriptMessage(
    val script: ScriptConfig,
    val index: Int
) : () -> String {
    /**
     * The script content is read each time the message is invoked, not at construction.
     */
    override fun invoke(): String = when (index) {
        0 -> "DOCUMENT_START_SCRIPT not supported, skipping: ${script.source}"
        else -> "injected document-start script: ${script.source}"
    }
}
