/*
 * Plain enum of five node kinds with no keys or extra data.
 */
package render;

public enum NodeKind {
    DocumentStart,
    DocumentEnd,
    InlineTag,
    Runtime,
    DOM_CONTENT_LOADED
}
