// Stands in for a lambda holder whose value is b.
package Uc;

public class d_2 {
    public Object b;
}
