// Stand-in for Kotlin's Pair, under its obfuscated name.
package Ce;

public final class k {
    public final Object b;
    public final Object c;

    public k(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
