// Stands in for Kotlin data-class helpers (renamed): one hash step and the closing of toString.
package hashing;

public final class HashUtil {
    public static int mixHash(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static String finishString(StringBuilder sb, String value, char close) {
        return sb.append(value).append(close).toString();
    }
}
