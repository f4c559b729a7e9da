// Stands in for a UI-library object holding a layout (b).
package x0;

public class j_2 {
    public Object b;
}
