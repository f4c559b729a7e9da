/*
 * Wraps a string lowercased under the English locale; a null input throws.
 */
package render;

import java.util.Locale;

public final class LowercaseString {
    public final String lower;

    public LowercaseString(String str) {
        this.lower = str.toLowerCase(Locale.ENGLISH);
    }
}
