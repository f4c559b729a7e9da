// Stand-in for the Kotlin runtime's Continuation, under a renamed name.
package coroutines;

public interface SuspendContinuation {
}
