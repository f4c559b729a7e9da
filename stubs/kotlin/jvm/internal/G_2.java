// Stand-in for a Kotlin runtime intrinsic under an obfuscated name (a cast check of a function's arity).
package kotlin.jvm.internal;

public final class G_2 {
    public static Object f(int arity, Object value) {
        return value;
    }
}
