/*
 * Passed to Loader.release, which queues it on the loader's executor.
 */
package loader;

public interface ReleaseCallback {
    void onLoaderReleased();
}
