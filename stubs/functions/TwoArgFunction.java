// Stand-in for Kotlin's Function2, under a renamed name.
package functions;

public interface TwoArgFunction {
    Object invoke(Object p1, Object p2);
}
