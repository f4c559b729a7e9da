// Stand-in for the Kotlin runtime's Function2, under its obfuscated name.
package Re;

public interface g_2 {
    Object invoke(Object p1, Object p2);
}
