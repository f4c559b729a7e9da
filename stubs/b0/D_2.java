// Stands in for a UI-library scope type handed to q0.w_2's callbacks.
package b0;

public class D_2 {
}
