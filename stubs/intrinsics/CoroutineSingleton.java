// Stand-in for the Kotlin runtime's CoroutineSingletons, under a renamed name.
package intrinsics;

public enum CoroutineSingleton {
    COROUTINE_SUSPENDED
}
