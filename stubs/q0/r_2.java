// Stands in for a UI-library layout node: its children, placement orders and measure callbacks.
package q0;

public class r_2 {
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
