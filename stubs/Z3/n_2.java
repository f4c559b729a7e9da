// Stands in for an image-loader object holding a lazily made value (s).
package Z3;

import kotlin.jvm.functions.Function0;

public class n_2 {
    public final Value s;

    public n_2(Function0<?> initializer) {
        this.s = new Value(initializer);
    }

    public static final class Value {
        private final Function0<?> initializer;
        private Object value;
        private boolean made;

        Value(Function0<?> initializer) {
            this.initializer = initializer;
        }

        public synchronized Object getValue() {
            if (!made) {
                value = initializer.invoke();
                made = true;
            }
            return value;
        }
    }
}
