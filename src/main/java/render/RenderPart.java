/*
 * Marker interface for render parts: text, view or remote handle.
 */
package render;

public interface RenderPart {
}
