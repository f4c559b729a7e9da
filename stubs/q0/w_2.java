// Stands in for a UI-library node holding a cancellable job (g) and a shared scope (x).
package q0;

public class w_2 {
    public static final b0.D_2 x = new b0.D_2();
    public Job g;

    public interface Job {
        void a0();
    }
}
