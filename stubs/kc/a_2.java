// Stands in for a library helper applied to a context-derived value.
package kc;

public final class a_2 {
    public static final Object a = new Object();

    public static Object a(Object value) {
        return value;
    }
}
