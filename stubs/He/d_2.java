// Stand-in for the Kotlin runtime's Continuation, under its obfuscated name.
package He;

public interface d_2 {
}
