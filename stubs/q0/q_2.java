// Stands in for a UI-library layout owner whose b.q is the layout direction.
package q0;

public class q_2 {
    public final Inner b = new Inner();

    public static class Inner {
        public Object q;
    }
}
