// Stand-in for Kotlin's string-builder helpers, under a renamed name.
package text;

public final class RestrictionModeUtil {
    private RestrictionModeUtil() {
    }

    /** Appends value and end, and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }
}
