// Stand-in for the obfuscated collection/string helpers (last element, message append, number after a prefix).
package text;

import java.util.List;

public final class ObjectStringFormatter {
    /** The element count positions from the end: 1 is the last. */
    public static Object fromEnd(int count, List list) {
        return list.get(list.size() - count);
    }

    public static String appendMessage(Throwable thrown, StringBuilder builder) {
        return builder.append(thrown.getMessage()).toString();
    }

    /** prefix followed by number. */
    public static String joinNumber(int number, String prefix) {
        return prefix + number;
    }
}
