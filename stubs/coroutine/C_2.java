// Stand-in for kotlinx.coroutines' CoroutineScope, under its obfuscated name.
package coroutine;

public interface C_2 {
}
