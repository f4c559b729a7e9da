// Stands in for a UI-library state object: a flag (c) and its change callback (e).
package f0;

public class D_2 {
    public boolean c;
    public Object e;
}
