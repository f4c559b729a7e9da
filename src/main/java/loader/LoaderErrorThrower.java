/*
 * Lets callers rethrow any load error the implementer holds.
 */
package loader;

public interface LoaderErrorThrower {
    void maybeThrowError();
}
