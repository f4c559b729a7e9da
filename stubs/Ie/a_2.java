// Stand-in for the Kotlin runtime's CoroutineSingletons, under its obfuscated name.
package Ie;

public enum a_2 {
    COROUTINE_SUSPENDED
}
