// Stands in for a UI-library wrapper over a layout.
package x0;

public class b_2 {
    public final Object layout;

    public b_2(Object layout) {
        this.layout = layout;
    }
}
