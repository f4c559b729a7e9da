// Stands in for a UI-library node that hands itself to its owner (c.v).
package q0;

public class z_2 {
    public Owner c;

    public interface Owner {
        void v(z_2 node);
    }
}
