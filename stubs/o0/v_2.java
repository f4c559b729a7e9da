// Stands in for a UI-library layout scope: its static fields hold the current constraints; its static methods
// place a placeable (a placed placeable keeps its position).
package o0;

public class v_2 {
    public static final v_2 a = new v_2();
    public static Object b;
    public static Object c;

    /** position holds x in the high 32 bits and y in the low 32. */
    public static void b(w_2 placeable, long position, float z) {
        placeable.place((int) (position >> 32), (int) position, z);
    }

    public static void d(v_2 scope, w_2 placeable) {
        placeable.place(0, 0, 0f);
    }

    public static void a(w_2 placeable, int x, int y, float z) {
        placeable.place(x, y, z);
    }
}
