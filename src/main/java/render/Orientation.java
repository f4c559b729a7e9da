/*
 * Keyed enum of two orientations, each pairing a lowercase key with a fixed int value: 7 for
 * portrait and 6 for landscape.
 */
package render;

import keys.Keyed;

public enum Orientation implements Keyed {
    Portrait("portrait", 7),
    Landscape("landscape", 6);

    public final String key;
    public final int value;

    private Orientation(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
