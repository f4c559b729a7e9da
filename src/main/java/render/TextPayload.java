/*
 * Payload variant carrying one text string.
 */
package render;

public final class TextPayload implements Payload {
    public final String text;

    public TextPayload(String text) {
        this.text = text;
    }
}
