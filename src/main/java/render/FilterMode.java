/*
 * Keyed enum of filter modes (linear, radial or bilinear), each with a lowercase key.
 */
package render;

import keys.Keyed;

public enum FilterMode implements Keyed {
    Linear("linear"),
    Radial("radial"),
    Bilinear("bilinear");

    public final String key;

    private FilterMode(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
