// Stands in for the Kotlin runtime's array-to-list helper (listOf of varargs).
package C3;

import java.util.Arrays;
import java.util.List;

public final class ArgArrays {
    public static List asList(Object... values) {
        return Arrays.asList(values);
    }
}
