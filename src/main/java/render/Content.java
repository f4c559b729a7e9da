/*
 * Marker interface for the kinds of content a Placement holds.
 */
package render;

public interface Content {
}
