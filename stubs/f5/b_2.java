// Stands in for a library value wrapped by f5.a_2.
package f5;

public class b_2 {
}
