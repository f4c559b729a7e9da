// Stands in for a UI-library layout scope whose static fields hold the current constraints.
package o0;

public class v_2 {
    public static final v_2 a = new v_2();
    public static Object b;
    public static Object c;
}
