/*
 * RenderPart variant carrying one string value.
 */
package render;

public final class TextValue implements RenderPart {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
