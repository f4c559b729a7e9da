// Stand-in for Kotlin's Unit, under its obfuscated name.
package Ce;

public final class A_2 {
    public static final A_2 a = new A_2();

    private A_2() {
    }
}
