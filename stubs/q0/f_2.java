// Stands in for a UI-library draw node: draw params (g), its draw cache (f) and an invalidation flag (h).
package q0;

import kotlin.jvm.functions.Function1;

public class f_2 {
    public Cache f;
    public Object g;
    public boolean h;

    public static class Cache {
        public final Scope b = new Scope();
        public Function1<Scope, ?> c;
    }

    public static class Scope {
        public Object b;
        public Object c;
    }
}
