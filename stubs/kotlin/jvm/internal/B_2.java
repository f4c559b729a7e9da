// Stand-in for Kotlin's Ref.IntRef under an obfuscated name.
package kotlin.jvm.internal;

public final class B_2 {
    public int b;
}
