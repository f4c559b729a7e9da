// Stands in for a library object with its executor (h).
package s1;

import java.util.concurrent.Executor;

public class c_2 {
    public Executor executor;

    public Executor h() {
        return executor;
    }
}
