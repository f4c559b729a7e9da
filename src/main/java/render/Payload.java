/*
 * Marker interface shared by the text, label, list and empty payloads.
 */
package render;

public interface Payload {
}
