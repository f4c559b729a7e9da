// Stands in for a library holder whose value is b.
package l0;

public class d_2 {
    public Object b;
}
