// Stands in for a library wrapper over f5.b_2 (kind).
package f5;

public class a_2 {
    public final b_2 value;
    public final int kind;

    public a_2(b_2 value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
