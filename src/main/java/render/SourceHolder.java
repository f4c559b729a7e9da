/*
 * SourceTag variant that wraps one Source instance.
 */
package render;

import sources.Source;

public final class SourceHolder implements SourceTag {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
