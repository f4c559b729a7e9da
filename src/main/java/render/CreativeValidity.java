/*
 * Keyed enum of creative validity conditions, each mapped to a lowercase snake_case key that
 * getKey returns.
 */
package render;

import keys.Keyed;

public enum CreativeValidity implements Keyed {
    ValidCreative("valid_creative"),
    BrokenCreative("broken_creative"),
    AnyCreative("any_creative"),
    Never("never");

    public final String key;

    private CreativeValidity(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
