// Stands in for an obfuscated value holder (not the Kotlin runtime's): its value b.
package kotlin.jvm.internal;

public class D_2 implements java.io.Serializable {
    public Object b;
}
