// Stands in for an image-loader type read from Z3.n_2's lazy value.
package i4;

public class h_2 {
}
