// Stand-in for Kotlin's string helpers (StringsKt) and its string-concatenation intrinsic, under a renamed name.
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
