// Stands in for a library object whose d() gives its value.
package l0;

public class g_2 {
    public Object value;

    public Object d() {
        return value;
    }
}
