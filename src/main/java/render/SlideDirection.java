/*
 * Keyed enum of slide directions. Each key is the second edge in the constant's name; for example,
 * LeftRight maps to right.
 */
package render;

import keys.Keyed;

public enum SlideDirection implements Keyed {
    LeftRight("right"),
    TopBottom("bottom"),
    RightLeft("left"),
    BottomTop("top");

    public final String key;

    private SlideDirection(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
