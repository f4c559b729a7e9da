// Stands in for a UI-library value passed beside r0.n0_2.
package r0;

public class s_2 {
}
