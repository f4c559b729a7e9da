// Stand-in for the Kotlin runtime's ContinuationImpl, under its obfuscated name.
package Je;

public abstract class c_2 implements He.d_2 {
    public final He.d_2 completion;

    public c_2(He.d_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
