// Stands in for the credential manager's callback (i: the error).
package T3;

public interface s_2 {
    void i(Object error);
}
