/*
 * Keyed enum of load modes (full, partial or streaming), each mapped to a snake_case key.
 */
package render;

import keys.Keyed;

public enum LoadMode implements Keyed {
    FullLoad("full_load"),
    PartialLoad("partial_load"),
    StreamLoad("stream_load");

    public final String key;

    private LoadMode(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
