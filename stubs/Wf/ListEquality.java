// Stands in for the Kotlin runtime's element-wise list equality.
package Wf;

import java.util.List;

public final class ListEquality {
    public static boolean equivalent(List a, List b) {
        return a.equals(b);
    }
}
