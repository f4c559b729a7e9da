// Stands in for a UI-library layout node: its depth and attachment (q), the layout changes it received (B),
// its children, placement orders and measure callbacks.
package q0;

public class r_2 {
    public final int depth;
    private final boolean attached;
    public final java.util.List<I0.b_2> changes = new java.util.ArrayList<>();
    public int w;
    public int v;
    public int u;
    public int P;
    public final Flags s = new Flags();
    public final Children children = new Children();
    public Host y_3;
    public int remeasures;
    public int relayouts;
    public int orderResets;

    public r_2(int depth, boolean attached) {
        this.depth = depth;
        this.attached = attached;
    }

    public r_2() {
        this(0, false);
    }

    public boolean q() {
        return attached;
    }

    public void B(I0.b_2 change) {
        changes.add(change);
    }

    @Override
    public String toString() {
        // Only the depth is printed here, whereas Compose's LayoutNode prints its identity, its
        // child count and its measure policy.
        return "Node@" + depth;
    }

    public Children l() {
        return children;
    }

    public void x() {
        remeasures++;
    }

    public void n() {
        relayouts++;
    }

    public void u() {
        orderResets++;
    }

    public static class Flags {
        public boolean c;
    }

    public static class Children {
        public Object[] b = new Object[0];
        public int d;
    }

    public static class Host {
        public Node node;

        public Node R() {
            return node;
        }
    }

    public static class Node {
        public Object f;
        public Object d;
        public Object g;
    }
}
