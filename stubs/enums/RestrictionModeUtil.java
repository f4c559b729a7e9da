// Stands in for a Kotlin helper (renamed) giving a keyed enum's ordinal from its 1-based key.
package enums;

public final class RestrictionModeUtil {
    public static int ordinalOf(int key) {
        return key - 1;
    }
}
