/*
 * SourceTag variant that wraps a single immutable int value.
 */
package render;

public final class IntValue implements SourceTag {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
