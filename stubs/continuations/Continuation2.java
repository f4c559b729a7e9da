// Stand-in for the Kotlin runtime's ContinuationImpl, under a renamed name.
package continuations;

public abstract class Continuation2 {
    public final Continuation2 completion;

    public Continuation2(Continuation2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
