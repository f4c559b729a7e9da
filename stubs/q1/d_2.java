// Stands in for a library object with its executor (g).
package q1;

import java.util.concurrent.Executor;

public class d_2 {
    public Executor executor;

    public Executor g() {
        return executor;
    }
}
