// Stands in for a UI-library platform node type.
package r0;

public class n0_2 {
}
