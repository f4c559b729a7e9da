/*
 * Blocking work run by Loader, with a hook to cancel it.
 */
package loader;

import java.io.IOException;

public interface Loadable {
    void cancelLoad();
    void load() throws IOException;
}
