// Stand-in for the Kotlin runtime's SuspendLambda, under its obfuscated name: a coroutine body of a fixed arity.
package Je;

public abstract class j_2 implements He.d_2 {
    public final int arity;
    public final He.d_2 completion;

    public j_2(int arity, He.d_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract He.d_2 create(Object value, He.d_2 completion);

    public abstract Object invokeSuspend(Object result);
}
