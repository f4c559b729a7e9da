// Stand-in for the Kotlin runtime's FunctionReferenceImpl, under its obfuscated name: a bound callable reference.
package kotlin.jvm.internal;

public class j_2 {
    protected final Object receiver;
    public final int arity;
    public final String name;

    public j_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.name = name;
    }
}
