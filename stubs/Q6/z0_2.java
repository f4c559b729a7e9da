// Stands in for the Play services credential request's result listener (i: the error).
package Q6;

public interface z0_2 {
    void i(Object error);
}
