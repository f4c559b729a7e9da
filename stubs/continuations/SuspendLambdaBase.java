// Stand-in for the Kotlin runtime's SuspendLambda, under a renamed name.
package continuations;

import coroutines.SuspendContinuation;

/**
 * Unlike Kotlin's SuspendLambda, this stub has no resumeWith, so nothing here resumes it or calls
 * invokeSuspend.
 */
public abstract class SuspendLambdaBase implements SuspendContinuation {
    public final int arity;
    public final SuspendContinuation completion;

    public SuspendLambdaBase(int arity, SuspendContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract SuspendContinuation create(Object value, SuspendContinuation completion);

    public abstract Object invokeSuspend(Object result);
}
