/*
 * Keyed enum of the two visibility events, appear and disappear, with lowercase keys.
 */
package render;

import keys.Keyed;

public enum VisibilityEvent implements Keyed {
    Appear("appear"),
    Disappear("disappear");
    
    public final String key;

    private VisibilityEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
