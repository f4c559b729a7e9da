// Stands in for a lifecycle-library helper reading an owner's value.
package androidx.lifecycle;

public final class X_2 {
    public static Object g(j0_2 owner) {
        return owner.a;
    }
}
