/*
 * Turns an opened source's URI and stream into a load result.
 */
package loader;

import android.net.Uri;

import java.io.IOException;

public interface UriParser {
    Object parse(Uri uri, streams.SourceInputStream inputStream) throws IOException;
}
