/*
 * Keyed enum of horizontal text alignments, each pairing a lowercase key with an int value: 3 for
 * left, 1 for center and 5 for right.
 */
package render;

import keys.Keyed;

public enum TextAlignment implements Keyed {
    Left("left", 3),
    Center("center", 1),
    Right("right", 5);

    public final String key;
    public final int value;

    private TextAlignment(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
