/*
 * Keyed enum of easing curves; getKey returns the snake_case string stored for each constant.
 */
package render;

import keys.Keyed;

public enum Easing implements Keyed {
    Linear("linear"),
    EaseIn("ease_in"),
    EaseOut("ease_out"),
    EaseInOut("ease_in_out");
    
    public final String key;

    private Easing(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
