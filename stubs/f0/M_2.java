// Stands in for a UI-library holder of a mutable state (k).
package f0;

public class M_2 {
    public final State k = new State();

    public static class State {
        public Object value;

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
