// Stand-in for Kotlin's Ref.ObjectRef under an obfuscated name.
package kotlin.jvm.internal;

public final class y_2 implements java.io.Serializable {
    public Object b;
}
