// Stands in for a lifecycle-library owner whose value X_2.g reads.
package androidx.lifecycle;

public class j0_2 {
    public Object a;
}
