// Stand-in for the Kotlin runtime's Result helpers, under their obfuscated name: W is throwOnFailure.
package Pf;

public final class l {
    private l() {
    }

    public static void W(Object result) {
        helpers.CoroutineUtils.throwOnFailure(result);
    }
}
